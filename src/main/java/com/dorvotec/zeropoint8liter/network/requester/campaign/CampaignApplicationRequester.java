/*
 * Submits a filled-in application form for a campaign through the legacy API. After the inherited
 * result handling runs, it refreshes the member's banned flag from the server's answer.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.campaign.CampaignApplicationForm;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

/**
 * 응모정보를 서버로 전송합니다.
 */

public class CampaignApplicationRequester extends AbstractRequester {

	private Long campaignId;
	private CampaignApplicationForm form;

	public CampaignApplicationRequester(Context context, Long campaignId, CampaignApplicationForm form) {
		super(context);
		this.campaignId = campaignId;
		this.form = form;
	}

	@Override
	protected Call createCall() {
		return legacyNetworkManager.getApi().applyCampaign(campaignId, form);
	}

	@Override
	protected void onResultReceived(CommonResult result) {
		super.onResultReceived(result);
		// Any server-type result rewrites the flag: a BANNED code sets it true and every other
		// server code, success included, sets it false. Results of another error type leave the
		// flag as it was.
		if(result.getErrorType().equals(ErrorType.SERVER)) {
			MemberManager.getInstance(context).setBanned(result.getErrorCode().equals(ServerResultCode.BANNED.toString()));
		}
	}

}
