/*
 * Builds the orderDetail call on payManager's API for a single order id set through setOrderId.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class OrderDetailRequester extends PayAbstractRequester {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderDetailRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // orderId is passed through without a check; it is null if setOrderId was not called.
        return payManager.getApi().orderDetail(orderId);
    }
}
