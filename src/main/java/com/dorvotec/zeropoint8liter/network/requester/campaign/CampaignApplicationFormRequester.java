/*
 * Fetches the application form for one campaign. It hands the id fixed at construction to the
 * legacy API when the inherited request flow asks for a call.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

/**
 * 캠페인 신청서 정보를 조회합니다.
 */

public class CampaignApplicationFormRequester extends AbstractRequester {

	private Long campaignId;

	public CampaignApplicationFormRequester(Context context, long campaignId) {
		super(context);
		this.campaignId = campaignId;
	}

	@Override
	protected Call createCall() {
		return legacyNetworkManager.getApi().getCampaignApplicationForm(campaignId);
	}

}
