/*
 * Builds the snsLinkageList call on legacyNetworkManager's API; it takes no parameters, so the
 * requester needs only a Context.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

public class SnsLinkageListRequester extends AbstractRequester {
    public SnsLinkageListRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return legacyNetworkManager.getApi().snsLinkageList();
    }
}
