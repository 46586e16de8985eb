/*
 * Submits a CartOrder through the pay API's cartOrder call. setCartOrder supplies the order after
 * construction, and the order is read only when createCall runs, so it must be set first.
 */
package com.dorvotec.zeropoint8liter.network.requester.pay;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.model.cart.CartOrder;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class CartOrderRequester extends PayAbstractRequester {
    private CartOrder cartOrder;

    public void setCartOrder(CartOrder cartOrder) {
        this.cartOrder = cartOrder;
    }

    public CartOrderRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().cartOrder(cartOrder);
    }
}
