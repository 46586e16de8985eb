/*
 * Builds the pay API's pushStatus call, which takes no parameters, so nothing beyond the Context
 * is needed.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class PushStatusRequester extends PayAbstractRequester {
    public PushStatusRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().pushStatus();
    }
}
