/*
 * Checks whether one campaign, identified by an id fixed at construction, is applicable. Unlike
 * the other requesters here, it goes through the legacy network manager's API rather than the pay
 * client.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

public class CampaignApplicableCheckRequster extends AbstractRequester {

    private long campaignId;

    public CampaignApplicableCheckRequster(Context context, long campaignId) {
        super(context);
        this.campaignId = campaignId;
    }

    @Override
    protected Call createCall() {
        return legacyNetworkManager.getApi().checkCampaignApplicable(campaignId);
    }
}
