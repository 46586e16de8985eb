/*
 * Requests the editor list for a campaign from the legacy API, built from three values set through
 * setters before the request.
 */
package com.dorvotec.zeropoint8liter.network.requester.campaign;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

public class EditorListRequester extends AbstractRequester {

	private Long campaignId;
	private int unit;
	private String campaignApplyId;

	public void setCampaignId(Long campaignId) {
		this.campaignId = campaignId;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public void setCampaignApplyId(String campaignApplyId) {
		this.campaignApplyId = campaignApplyId;
	}

	public EditorListRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		// Values that were never set go out as their defaults: a null campaign id, a null apply id
		// and a unit of 0.
		return legacyNetworkManager.getApi().editorList(campaignId, unit, campaignApplyId);
	}

}
