/*
 * Drives checkout end to end against the seeded backend. Each test seeds an address, a certified
 * email and cart lines through BuySeed, reaches the purchase screen from an item or from the cart,
 * then uses agree() and pay() to submit. payPage() brings the app back from the payment page, and
 * afterwards the test checks the backend's payments, orders and cart. The order of seeding
 * matters: payAll and account removal run after pay() has opened the payment page and before
 * payPage() returns to the app.
 */
package com.dorvotec.zeropoint8liter.jobs.buy;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.requester.buy.SalesDetailRequester;
import com.dorvotec.zeropoint8liter.view.pages.cart.activity.CartActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemPurchaseActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PayActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PurchaseResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AccountSeed;
import backend.BuySeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends BuyBase {

    /**
     * Taps the first child of the button row, which these tests use as the pay button. It then
     * settles so that any alert or new screen is in front before the next assertion.
     */
    private void pay() {
        ViewGroup buttons = view(R.id.btn_view_root);
        buttons.getChildAt(0).performClick();
        host.settle();
    }

    private void agree() {
        // Scrolls the list to its end first so the row holding the agreement toggle is bound;
        // until then view() may not find the toggle.
        scrollToEnd(R.id.rv_list);
        ((CompoundButton) view(R.id.tb_agreement)).setChecked(true);
    }

    /** Buying one item asks for the agreement, opens the payment page, and the unpaid payment brings the user back. */
    @Test
    public void singleItemCheckoutMeetsUnpaidPayment() throws Exception {
        BuySeed.address(host.backend, memberId, "Bea Buyer");
        BuySeed.certifiedEmail(host.backend, memberId);
        host.start(ItemDetailActivity.newIntent(host.app, null, 701L, SalesDetailRequester.RedirectTrackingEvent.FROM_TRY_LIST));
        // As in ItemTest, the first tap opens the selection panel and the second goes on to the
        // purchase screen.
        click(R.id.black_button);
        click(R.id.black_button);
        assertEquals(ItemPurchaseActivity.class, host.front().getClass());

        // Paying before agreeing is refused with the agreement alert, and that alert must be
        // dismissed before the toggle can be set.
        pay();
        assertEquals(host.app.getString(R.string.alert_agree), alert());
        alertButton(R.id.bt_done);
        agree();
        pay();
        assertEquals(PayActivity.class, host.front().getClass());

        // Nothing was marked paid, so coming back from the payment page reports the payment as
        // unfinished and falls back to the purchase screen.
        payPage();
        assertEquals("The payment was not completed.", alert());
        alertButton(R.id.bt_done);
        assertEquals(ItemPurchaseActivity.class, host.front().getClass());
        // One payment attempt is recorded, yet no order is created from it.
        assertEquals(1, BuySeed.payments(host.backend, memberId));
        assertTrue(BuySeed.orders(host.backend, memberId).isEmpty());
    }

    /** A cart payment the billing service marks paid ends on the result (with its order date) with the order kept and the cart emptied. */
    @Test
    public void paidCartPurchaseShowsResult() throws Exception {
        BuySeed.address(host.backend, memberId, "Bea Buyer");
        BuySeed.certifiedEmail(host.backend, memberId);
        BuySeed.cartLine(host.backend, memberId, 701, null, 2);
        host.start(new Intent(host.app, CartActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        click(R.id.btnPurchase);
        agree();
        pay();
        // Marks the payment paid after pay() has opened the payment page and before that page
        // returns, so the app finds it paid when it checks.
        BuySeed.payAll(host.backend, memberId);
        payPage();

        assertEquals(PurchaseResultActivity.class, host.front().getClass());
        // The expected total is for two units of sale 701 as seeded here, so it moves with the
        // backend's price data.
        assertEquals("$61.00", text(R.id.txt_total_price_amount));
        assertEquals("Bea Buyer", text(R.id.txt_receiver_name));
        // Only the shape is checked: a four-digit year, then dotted month and day, then hours and
        // minutes. The value itself comes from the clock.
        assertTrue(text(R.id.txt_order_date).matches("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}"));
        assertEquals(1, BuySeed.orders(host.backend, memberId).size());
        assertTrue(BuySeed.cart(host.backend, memberId).isEmpty());
    }

    /** A paid purchase whose account is closed meanwhile asks on the result screen to log in again. */
    @Test
    public void paidPurchaseOfClosedAccountAsksToLogIn() throws Exception {
        BuySeed.address(host.backend, memberId, "Bea Buyer");
        BuySeed.certifiedEmail(host.backend, memberId);
        BuySeed.cartLine(host.backend, memberId, 701, null, 1);
        host.start(new Intent(host.app, CartActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        click(R.id.btnPurchase);
        agree();
        pay();
        BuySeed.payAll(host.backend, memberId);
        // The account goes away after payment but before the return, so the result screen meets a
        // closed account.
        AccountSeed.remove(host.backend, memberId);
        payPage();

        assertEquals("Please log in.", alert());
    }

    /** Without a shipping address checkout names the missing address and starts no payment. */
    @Test
    public void checkoutWithoutAddressIsRefused() {
        BuySeed.certifiedEmail(host.backend, memberId);
        BuySeed.cartLine(host.backend, memberId, 701, null, 1);
        host.start(new Intent(host.app, CartActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        click(R.id.btnPurchase);
        agree();
        pay();
        // The address check runs before any payment starts, so the backend records none.
        assertEquals(host.app.getString(R.string.cart_delivery_info_alert_empty), alert());
        assertEquals(0, BuySeed.payments(host.backend, memberId));
    }
}
