/*
 * Loads one campaign's details from the legacy API, using the id fixed at construction and passing
 * it on unchanged, null included.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

/**
 * 지정한 캠페인의 상세정보를 조회합니다.
 */

public class CampaignDetailRequester extends AbstractRequester {

	private Long campaignId;

	public CampaignDetailRequester(Context context, Long campaignId) {
		super(context);
		this.campaignId = campaignId;
	}

	@Override
	protected Call createCall() {
		return legacyNetworkManager.getApi().campaignDetail(campaignId);
	}

}
