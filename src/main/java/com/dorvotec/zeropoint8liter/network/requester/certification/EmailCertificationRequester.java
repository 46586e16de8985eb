/*
 * Sends an email address to the legacy API for certification, as a one-entry map keyed "email".
 */
package com.dorvotec.zeropoint8liter.network.requester.certification;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 이메일을 서버로 전송합니다.
 */

public class EmailCertificationRequester extends AbstractRequester {

	private String email;

	public void setEmail(String email) {
		this.email = email;
	}

	public EmailCertificationRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		// The key is always present; if setEmail was never called, its value is null.
		HashMap<String, String> params = new HashMap<>();
		params.put("email", email);
		return legacyNetworkManager.getApi().emailCertification(params);
	}

}
