/*
 * Requests purchase info for one product, whose id is fixed at construction, optionally narrowed
 * by a sales id.
 */
package com.dorvotec.zeropoint8liter.network.requester.buy;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class BuyProductInfosRequester extends PayAbstractRequester {

    private Long salesId;

    public void setSalesId(Long salesId) {
        this.salesId = salesId;
    }

    private long productId;

    public BuyProductInfosRequester(Context context, long productId) {
        super(context);
        this.productId = productId;
    }

    @Override
    protected Call createCall() {
        // salesId is a boxed Long that stays null unless setSalesId is called, and it is passed
        // through as is.
        return payManager.getApi().buyProductInfos(productId, salesId);
    }
}
