/*
 * Loads exchange and refund information for one order detail by passing the id set by the caller
 * to exchangeRefundInfo.
 */
package com.dorvotec.zeropoint8liter.network.requester.trynow;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ExchangeRefundInfoRequester extends PayAbstractRequester{
    /**
     * A primitive long, so an unset id is sent as 0.
     */
    private long orderDetailId;

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public ExchangeRefundInfoRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().exchangeRefundInfo(orderDetailId);
    }
}
