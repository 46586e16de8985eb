/*
 * Requests the detail of a single product whose id is fixed at construction, building the call
 * from the base class's pay API client.
 */
package com.dorvotec.zeropoint8liter.network.requester.buy;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ProductDetailRequester extends PayAbstractRequester {

    private long productId;

    public ProductDetailRequester(Context context, long productId) {
        super(context);
        this.productId = productId;
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().productDetail(productId);
    }
}
