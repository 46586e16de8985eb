/*
 * Asks the pay API to unlink the member's account from the one social network given at
 * construction, sending the SNS code as a string.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.ToString;

import retrofit2.Call;

/**
 * 지정한 소셜 계정과의 연결을 해제요청합니다.
 */

@ToString
public class DelinkSnsAccountRequester extends PayAbstractRequester {

	private ApiEnums.SnsCode snsCode;

	public DelinkSnsAccountRequester(Context context, ApiEnums.SnsCode snsCode) {
		super(context);
		this.snsCode = snsCode;
	}

	@Override
	protected Call createCall() {
		// With a null SNS code no call is built, and null is returned instead.
		return snsCode == null ? null : payManager.getApi().delinkSnsAccount(snsCode.toString());
	}
}
