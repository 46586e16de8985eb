/*
 * Builds the pay API's reviewMyBuys call with no parameters, so nothing needs to be set first.
 */
package com.dorvotec.zeropoint8liter.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ReviewMyBuysRequester extends PayAbstractRequester {
    public ReviewMyBuysRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().reviewMyBuys();
    }
}
