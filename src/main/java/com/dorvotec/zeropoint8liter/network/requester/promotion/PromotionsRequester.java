/*
 * Builds the pay API's promotions call with no parameters, so nothing needs to be set before the
 * request.
 */
package com.dorvotec.zeropoint8liter.network.requester.promotion;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class PromotionsRequester extends PayAbstractRequester {
    public PromotionsRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().promotions();
    }
}
