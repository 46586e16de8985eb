/*
 * Exercises after-sale actions on orders seeded through BuySeed. Each test creates an order,
 * optionally ships it, opens its detail screen with the order code, then checks the alert and the
 * status or request the backend recorded. The refund test also walks the exchange-refund form and
 * answers the photo picker itself with a generated image file. The tracking test uses the company
 * and invoice strings that BuySeed.ship returns.
 */
package com.dorvotec.zeropoint8liter.jobs.buy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TableLayout;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.CustomGalleryActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.DeliveryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.data.PhotoData;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.ExchangeRefundActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import backend.BuySeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends BuyBase {

    /** Opens an order line's detail as the my-page order list does. */
    private void openDetail(String code) {
        // The order code from BuySeed.order is passed under the extra key that the detail screen
        // reads.
        host.start(new Intent(host.app, PurchaseDetailActivity.class).putExtra("EXTRA_ORDER_DETAIL_ID", code));
    }

    /** A shipped order is confirmed from its detail; the backend finalizes it. */
    @Test
    public void shippedOrderIsConfirmed() {
        String code = BuySeed.order(host.backend, memberId, "buy", 701, 1);
        BuySeed.ship(host.backend, code);
        openDetail(code);
        // A shipped order no longer offers a payment cancel, only confirmation.
        assertEquals(View.GONE, view(R.id.bCancelPay).getVisibility());
        click(R.id.bFinalizedToPurchase);
        assertEquals(host.app.getString(R.string.purchase_confirm_purchase_complete), alert());
        // FNLZ is the backend's status for a finalized order.
        assertEquals("FNLZ", BuySeed.status(host.backend, code));
    }

    /** An order not yet shipped is cancelled after the user confirms. */
    @Test
    public void unshippedOrderIsCancelled() {
        String code = BuySeed.order(host.backend, memberId, "buy", 701, 1);
        openDetail(code);
        // The cancel button asks first, and bt_done confirms before the cancel reaches the
        // backend.
        click(R.id.bCancelPay);
        alertButton(R.id.bt_done);
        assertEquals(host.app.getString(R.string.purchase_pay_cancel_complete), alert());
        assertEquals("CNCL", BuySeed.status(host.backend, code));
    }

    /** From a shipped order's detail a refund with its reason and a photo is asked for; the backend keeps it. */
    @Test
    public void refundIsRequested() throws Exception {
        String code = BuySeed.order(host.backend, memberId, "buy", 702, 1);
        BuySeed.ship(host.backend, code);
        openDetail(code);
        click(R.id.bExchangeRefund);
        assertEquals(ExchangeRefundActivity.class, host.front().getClass());

        // Submitting before a request type is chosen shows the type warning and sends nothing.
        click(R.id.bt_receive);
        assertEquals(host.app.getString(R.string.common_exchange_refund_input_cs_type_warning), alert());
        alertButton(R.id.bt_done);

        ((RadioButton) view(R.id.rb_refund)).setChecked(true);
        // Opens the reason list; index 0 is its first reason, which the backend records as the
        // code in the expected request string.
        click(R.id.tv_b_multiple);
        pickOption(0);
        // Storage permissions are granted up front so that the photo button opens the picker
        // rather than a permission request.
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.ibtn_add_photo);
        pickPhoto();
        click(R.id.bt_receive);
        assertEquals(host.app.getString(R.string.common_exchange_refund_input_submit_success), alert());
        // Exactly one refund request, carrying its reason code and a quantity of 1.
        assertEquals(Collections.singletonList("refund DMGD 1"), BuySeed.exchanges(host.backend, code));
        alertButton(R.id.bt_done);
        // Dismissing the success alert leaves the refund flow for the home screen.
        assertEquals(HomeActivity.class, host.front().getClass());
    }

    /** Answers the photo picker in front as the device gallery would: one picture chosen. */
    private void pickPhoto() throws Exception {
        // The photo button must have opened the in-app gallery.
        assertEquals(CustomGalleryActivity.class, host.front().getClass());
        // A real 8x8 JPEG is written to the cache directory so that the returned path points to a
        // readable image.
        File file = new File(host.app.getCacheDir(), "damage.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoData photo = new PhotoData();
        photo.setPath(file.getAbsolutePath());
        ArrayList<PhotoData> photos = new ArrayList<>(Collections.singletonList(photo));
        // The chosen photos go back as a parcelable list under the PHOTOS key. Finishing and
        // settling delivers that result to the refund screen.
        host.front().setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("PHOTOS", photos));
        host.front().finish();
        host.settle();
    }

    /** A shipped parcel's tracking shows the courier, the invoice number and its steps. */
    @Test
    public void deliveryIsTracked() {
        String code = BuySeed.order(host.backend, memberId, "buy", 701, 1);
        // ship returns the company id and the invoice number joined by a slash.
        String[] parcel = BuySeed.ship(host.backend, code).split("/");
        host.start(new Intent(host.app, DeliveryDetailActivity.class)
                .putExtra("EXTRA_COMPANY_ID", parcel[0]).putExtra("EXTRA_SHIP_CODE", parcel[1]));
        assertEquals("Example Express", text(R.id.tv_company));
        assertTrue(text(R.id.tv_invoice_number).contains(parcel[1]));
        // At least one tracking step row was built.
        assertTrue(((TableLayout) view(R.id.tl_details)).getChildCount() > 0);
    }
}
