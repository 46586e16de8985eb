/*
 * Queries a campaign's status through the legacy API. The id comes from a setter, so it must be
 * set before the request runs or the call is built with null.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

/**
 * 캠페인 Status 정보를 조회합니다.
 */

public class CampaignStatusRequester extends AbstractRequester {

	private Long campaignId;

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public CampaignStatusRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		return legacyNetworkManager.getApi().campaignStatus(campaignId);
	}

}
