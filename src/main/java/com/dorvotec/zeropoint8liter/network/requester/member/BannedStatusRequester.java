/*
 * Fetches the member's banned status from the pay API with a call that takes no parameters.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

/**
 * 서버에서 유저의 블럭 여부를 받아옵니다.
 */
public class BannedStatusRequester extends PayAbstractRequester {

    public BannedStatusRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().getBannedStatus();
    }
}
