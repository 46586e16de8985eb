/*
 * Requests deletion of the member's account through the legacy API, sending a reason code and a
 * free-text reason. Once the server reports success, it logs the member out locally.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.error.ErrorType;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.result.CommonResult;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 계정삭제를 요청합니다.
 */

public class DeleteAccountRequester extends AbstractRequester {

	private ApiEnums.LeaveMemberReasonCode reasonCode;
	private String reason;

	public void setReasonCode(ApiEnums.LeaveMemberReasonCode reasonCode) {
		this.reasonCode = reasonCode;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public DeleteAccountRequester(Context context) {
		super(context);
	}

	@Override
	protected void onResultReceived(CommonResult result) {
		// Only a server-type result carrying the SUCCESS code triggers logout; any other outcome
		// leaves the local session in place.
		if(result.getErrorType().equals(ErrorType.SERVER)) {
			if(result.getErrorCode().equals(ServerResultCode.SUCCESS.toString())) {
				MemberManager.getInstance(context).performLogout();
			}
		}
	}

	@Override
	protected Call createCall() {
		HashMap<String, String> params = new HashMap<>();
		// reasonCode must be set before the request, because calling toString on null throws. The
		// reason may be null and is sent that way.
		params.put("reasonCode", reasonCode.toString());
		params.put("reason", reason);

		return legacyNetworkManager.getApi().deleteAccount(params);
	}

}
