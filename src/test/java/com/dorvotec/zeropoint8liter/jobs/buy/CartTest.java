package com.dorvotec.zeropoint8liter.jobs.buy;

import android.content.Intent;
import android.view.View;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.cart.activity.CartActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemPurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import backend.BuySeed;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends BuyBase {

    /** Opens the cart as the top bar's cart icon does. */
    private void openCart() {
        host.start(new Intent(host.app, CartActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    /** The cart changes a quantity and deletes a line on the backend, then buys what is checked. */
    @Test
    public void cartChangesQuantityDeletesAndBuys() {
        BuySeed.cartLine(host.backend, memberId, 701, null, 1);
        BuySeed.cartLine(host.backend, memberId, 704, null, 1);
        openCart();

        row(R.id.rvItem, 2).findViewById(R.id.tvQuantity).performClick();
        host.settle();
        alertButton(R.id.ib_plus);
        alertButton(R.id.bt_done);
        assertEquals(new HashSet<>(Arrays.asList("701x2", "704x1")), new HashSet<>(BuySeed.cart(host.backend, memberId)));

        row(R.id.rvItem, 1).findViewById(R.id.ibDeleteProduct).performClick();
        host.settle();
        assertEquals(Collections.singletonList("701x2"), BuySeed.cart(host.backend, memberId));

        click(R.id.btnPurchase);
        assertEquals(ItemPurchaseActivity.class, host.front().getClass());
    }

    /** With every line unchecked the cart asks the user to choose something instead of checking out. */
    @Test
    public void nothingCheckedCannotBeBought() {
        BuySeed.cartLine(host.backend, memberId, 701, null, 1);
        openCart();
        row(R.id.rvItem, 1).findViewById(R.id.cbSelectProduct).performClick();
        host.settle();
        click(R.id.btnPurchase);
        assertEquals(host.app.getString(R.string.no_select_purchase_item), alert());
        assertEquals(CartActivity.class, host.front().getClass());
    }
}
