/*
 * Fetches the result of a purchase by order code through payResult on the inherited newPayManager
 * API; the caller sets the code before the call is created.
 */
package com.dorvotec.zeropoint8liter.network.requester.trynow;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.NewPayAbstractRequester;

import retrofit2.Call;

public class PurchaseResultRequester extends NewPayAbstractRequester {
    private String orderCode;

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public PurchaseResultRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return newPayManager.getApi().payResult(orderCode);
    }
}
