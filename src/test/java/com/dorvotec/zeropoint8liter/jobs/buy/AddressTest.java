/*
 * Exercises shipping addresses for the member BuyBase signs in before each test: registering a US
 * address through the form, refusing a form without a receiver, choosing another address at
 * checkout, and deleting one from the list. Each test drives the screen in front through BuyBase's
 * helpers and then checks the result on the backend through BuySeed, using the same memberId.
 */
package com.dorvotec.zeropoint8liter.jobs.buy;

import android.content.Intent;
import android.widget.EditText;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.RegistShippingAddressActivity;
import com.dorvotec.zeropoint8liter.view.pages.shipping.activity.ShippingAddressesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BuySeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddressTest extends BuyBase {

    /** Opens the address list as the settings screen does. */
    private void openList() {
        host.start(new Intent(host.app, ShippingAddressesActivity.class));
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** A US address entered on the country's form is verified, kept by the backend and listed. */
    @Test
    public void usAddressIsRegisteredAndListed() {
        openList();
        // Row 0 of the list is the entry for registering a new address, so stored addresses start
        // at row 1; settle brings the form to the front.
        row(R.id.rv_item, 0).findViewById(R.id.tv_regist_new_shipping_address).performClick();
        host.settle();
        assertEquals(RegistShippingAddressActivity.class, host.front().getClass());

        type(R.id.etReceiverName, "Bea Buyer");
        type(R.id.etContactNumber, "2125550100");
        type(R.id.etAddress, "1 Main St");
        type(R.id.etCity, "New York");
        click(R.id.fbState);
        // Picks the second entry of the state list; the expected line below reads that state as
        // New York.
        pickOption(1);
        type(R.id.etZipCode, "10001");
        click(R.id.tv_toolbar_save);
        assertEquals(host.app.getString(R.string.dialog_complete_add_shipping_address), alert());
        alertButton(R.id.bt_done);

        assertEquals(ShippingAddressesActivity.class, host.front().getClass());
        // The backend lists each address as receiver, street, city, state and zip, joined by
        // commas.
        assertEquals(Collections.singletonList("Bea Buyer, 1 Main St, New York, New York, 10001"), BuySeed.addresses(host.backend, memberId));
        assertEquals("Bea Buyer", ((android.widget.TextView) row(R.id.rv_item, 1).findViewById(R.id.tv_receiver_name)).getText().toString());
    }

    /** A form without the receiver's name is refused before anything is sent. */
    @Test
    public void addressWithoutReceiverIsRefused() {
        // Starts the form directly, without the list, since only its validation is checked here.
        host.start(new Intent(host.app, RegistShippingAddressActivity.class));
        type(R.id.etAddress, "1 Main St");
        click(R.id.tv_toolbar_save);
        assertEquals(host.app.getString(R.string.please_insert_receiver_name), alert());
        // The empty list shows the refusal happened in the app, before any request reached the
        // backend.
        assertTrue(BuySeed.addresses(host.backend, memberId).isEmpty());
    }

    /** At checkout another address is chosen from the list; the order ships to it. */
    @Test
    public void addressChosenAtCheckoutIsUsed() throws Exception {
        // Two stored addresses, a certified e-mail and one cart line for item 701 are seeded
        // before the cart opens.
        BuySeed.address(host.backend, memberId, "Bea Buyer");
        BuySeed.address(host.backend, memberId, "Cy Other");
        BuySeed.certifiedEmail(host.backend, memberId);
        BuySeed.cartLine(host.backend, memberId, 701, null, 1);
        host.start(new Intent(host.app, com.dorvotec.zeropoint8liter.view.pages.cart.activity.CartActivity.class));
        click(R.id.btnPurchase);
        // The change button sits near the end of the checkout list, so the list is scrolled to
        // bind that row first.
        scrollToEnd(R.id.rv_list);
        click(R.id.b_change_delivery_info_button);
        assertEquals(ShippingAddressesActivity.class, host.front().getClass());

        // Row 2 is the second seeded address, after the new-address row and Bea Buyer; the dialog
        // that follows is confirmed to return to checkout.
        row(R.id.rv_item, 2).findViewById(R.id.tv_select_button).performClick();
        host.settle();
        alertButton(R.id.bt_done);
        scrollToEnd(R.id.rv_list);
        assertEquals("Cy Other", text(R.id.tv_receiver));

        ((android.widget.CompoundButton) view(R.id.tb_agreement)).setChecked(true);
        ((android.view.ViewGroup) view(R.id.btn_view_root)).getChildAt(0).performClick();
        host.settle();
        // Orders are marked paid on the backend before payPage hands the page's return link to the
        // app.
        BuySeed.payAll(host.backend, memberId);
        payPage();
        assertEquals("Cy Other", BuySeed.receiverOfLastOrder(host.backend, memberId));
    }

    /** Deleting an address from the list removes it on the backend. */
    @Test
    public void addressIsDeletedFromTheList() {
        BuySeed.address(host.backend, memberId, "Bea Buyer");
        openList();
        // Row 1 is the only stored address; no dialog is answered before the backend is checked.
        row(R.id.rv_item, 1).findViewById(R.id.ib_delete_button).performClick();
        host.settle();
        assertTrue(BuySeed.addresses(host.backend, memberId).isEmpty());
    }
}
