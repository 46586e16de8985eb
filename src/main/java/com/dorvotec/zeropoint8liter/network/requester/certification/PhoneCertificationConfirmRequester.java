/*
 * Sends the entered confirmation value to the legacy API as a single-entry map keyed "value",
 * which is set beforehand through setValue.
 */
package com.dorvotec.zeropoint8liter.network.requester.certification;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 휴대폰 인증번호 확인을 요청합니다.
 */

public class PhoneCertificationConfirmRequester extends AbstractRequester {

	private String value;

	public void setValue(String value) {
		this.value = value;
	}

	public PhoneCertificationConfirmRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		// Without a call to setValue, the map still carries the key, mapped to null.
		HashMap<String, String> params = new HashMap<>();
		params.put("value", value);
		return legacyNetworkManager.getApi().phoneCertificationConfirm(params);
	}

}
