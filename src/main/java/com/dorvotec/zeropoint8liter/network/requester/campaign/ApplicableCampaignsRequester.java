/*
 * Builds the call that fetches the list of applicable campaigns through the pay API client; it
 * takes no parameters, so every call it creates is the same request.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ApplicableCampaignsRequester extends PayAbstractRequester {

    public ApplicableCampaignsRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().getApplicableCampaigns();
    }

}
