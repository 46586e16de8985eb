/*
 * Sends the PayRequestData given to the constructor, unchanged, to the newPayManager API's
 * checkCartPurchasable call. It extends NewPayAbstractRequester rather than PayAbstractRequester.
 */
package com.dorvotec.zeropoint8liter.network.requester.pay;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.model.trynow.PayRequestData;
import com.dorvotec.zeropoint8liter.network.requester.NewPayAbstractRequester;

import retrofit2.Call;

public class CartPurchasableRequester extends NewPayAbstractRequester {
    private PayRequestData payRequestData;
    public CartPurchasableRequester(Context context, PayRequestData payRequestData) {
        super(context);
        this.payRequestData = payRequestData;
    }

    @Override
    protected Call createCall() {
        return newPayManager.getApi().checkCartPurchasable(payRequestData);
    }
}
