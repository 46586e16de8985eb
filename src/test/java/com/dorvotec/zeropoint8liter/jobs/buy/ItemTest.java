package com.dorvotec.zeropoint8liter.jobs.buy;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.requester.buy.SalesDetailRequester;
import com.dorvotec.zeropoint8liter.view.pages.cart.activity.CartActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemImageActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemPurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.BuySeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ItemTest extends BuyBase {

    private void openSale(long salesId) {
        host.start(ItemDetailActivity.newIntent(host.app, null, salesId, SalesDetailRequester.RedirectTrackingEvent.FROM_TRY_LIST));
    }

    /** A sale from the try list shows its price; like and add-to-cart reach the backend; "go to cart" opens the cart. */
    @Test
    public void itemDetailLikesAndAddsToCart() {
        openSale(701);
        assertEquals("$29.00", text(R.id.tv_product_price));
        assertEquals(View.VISIBLE, view(R.id.tv_button_buy).getVisibility());

        click(R.id.ib_product_like);
        assertTrue(view(R.id.ib_product_like).isSelected());

        click(R.id.add_cart_button);
        assertEquals(View.VISIBLE, view(R.id.ll_selections).getVisibility());
        click(R.id.add_cart_button);
        assertEquals(host.app.getString(R.string.added_to_cart_message), alert());
        assertEquals(Collections.singletonList("701x1"), BuySeed.cart(host.backend, memberId));

        alertButton(R.id.bt_cancel);
        assertEquals(CartActivity.class, host.front().getClass());
    }

    /** A sale with options refuses to go on until one is chosen, then checks the stock and opens checkout. */
    @Test
    public void optionMustBeChosenBeforeBuying() {
        openSale(702);
        click(R.id.black_button);
        click(R.id.black_button);
        assertEquals(host.app.getString(R.string.product_select_option), alert());
        alertButton(R.id.bt_done);

        ViewGroup options = view(R.id.option_multiple_layout);
        options.getChildAt(1).performClick();
        host.settle();
        pickOption(1);
        assertEquals("M", ((TextView) options.getChildAt(1)).getText().toString());
        click(R.id.black_button);
        assertEquals(ItemPurchaseActivity.class, host.front().getClass());
    }

    /** A buy-now sale closing within 48 hours shows its price while its floating card flips. */
    @Test
    public void closingSaleFlipsItsCard() {
        openSale(703);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals("$12.00", text(R.id.tv_product_price));
    }

    /** A sold-out sale shows "out of stock" on a disabled button instead of the buy bar. */
    @Test
    public void soldOutSaleCannotBeBought() {
        BuySeed.stock(host.backend, 701, 0);
        openSale(701);
        TextView black = view(R.id.black_button);
        assertEquals(host.app.getString(R.string.out_of_stock), black.getText().toString());
        assertFalse(black.isEnabled());
        assertEquals(View.GONE, view(R.id.tv_button_buy).getVisibility());
    }

    /** Sharing a sale through the share dialog records the share on the backend. */
    @Test
    public void shareIsRecorded() {
        openSale(701);
        click(R.id.share_button);
        pickInDialog(R.id.recycler_view, 3, 0);
        assertEquals(1, BuySeed.shares(host.backend, 701));
    }

    /** The zoom screen pages through the pictures it is given and opens at the tapped one. */
    @Test
    public void zoomPagesThroughPictures() {
        Intent intent = new Intent(host.app, ItemImageActivity.class);
        intent.putStringArrayListExtra("EXTRA_IMAGES", new ArrayList<>(Arrays.asList(
                "http://rest.qa.shop.example/img/product/501/0", "http://rest.qa.shop.example/img/product/501/1")));
        intent.putExtra("EXTRA_INDEX", 1);
        host.start(intent);
        ViewPager pager = view(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        click(R.id.close);
        assertFalse(host.front() instanceof ItemImageActivity);
    }
}
