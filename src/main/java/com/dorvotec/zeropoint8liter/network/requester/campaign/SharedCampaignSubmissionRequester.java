/*
 * Reports a social share of a campaign to the pay API. Once the server answers with success, it
 * records the share in site analytics.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

import rx.functions.Action1;

/**
 * 캠페인의 소셜 공유 결과를 서버로 전송합니다.
 */

public class SharedCampaignSubmissionRequester extends PayAbstractRequester {

	private ApiEnums.SnsCode snsCode;
	private Long messageId;
	private long campaignId;

	public SharedCampaignSubmissionRequester(Context context, long campaignId, ApiEnums.SnsCode snsCode, Long messageId) {
		super(context);
		this.campaignId = campaignId;
		this.snsCode = snsCode;
		this.messageId = messageId;
	}

	@Override
	public void request(Action1<? super CommonResult> successAction, Action1<? super CommonResult> failAction) {
		// The caller's success action runs first if one was given, and then the tracker is posted
		// with the campaign, SNS code and message id. Failures go straight to failAction without
		// tracking.
		super.request(result -> {

			if(null != successAction) {
				successAction.call(result);
			}

			AnalyticsWrapper.postSiteTracker(context, 21, "0404", Long.valueOf(campaignId), snsCode, messageId);
		}, failAction);
	}

	@Override
	protected Call createCall() {
		// Null values are left out of the map, so with no SNS code and a message id of 5 the body
		// holds only messageId=5.
		HashMap<String, Object> params = new HashMap<>();
		if(null != snsCode) {
			params.put("snsCode", snsCode.toString());
		}
		if(null != messageId) {
			params.put("messageId", messageId);
		}

		return payManager.getApi().postSharedCampaign(campaignId, params);
	}
}
