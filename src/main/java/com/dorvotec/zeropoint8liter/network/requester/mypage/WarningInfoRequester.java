/*
 * Builds the warningInfo call with no parameters. Unlike the other requesters here, it extends
 * AbstractRequester and goes through legacyNetworkManager.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

public class WarningInfoRequester extends AbstractRequester {

    public WarningInfoRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return legacyNetworkManager.getApi().warningInfo();
    }
}
