/*
 * Sends a phone number with its country code and country to the legacy API so a certification
 * number can be issued. All three values are set through setters before the request.
 */
package com.dorvotec.zeropoint8liter.network.requester.certification;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 휴대폰 번호를 서버로 전송합니다.
 */

public class PhoneCertificationNumberRequester extends AbstractRequester {

	private String phoneCountryNumber;
	private String phoneCountry;
	private String phone;

	public void setPhoneCountryNumber(String phoneCountryNumber) {
		this.phoneCountryNumber = phoneCountryNumber;
	}

	public void setPhoneCountry(String phoneCountry) {
		this.phoneCountry = phoneCountry;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public PhoneCertificationNumberRequester(Context context) {
		super(context);
	}

	@Override
	protected Call createCall() {
		// All three keys are always written, so a field that was never set reaches the API as a
		// key with a null value rather than being left out.
		HashMap<String, String> params = new HashMap<>();
		params.put("phoneCountryNumber", phoneCountryNumber);
		params.put("phoneCountry", phoneCountry);
		params.put("phone", phone);

		return legacyNetworkManager.getApi().phoneCertificationNumber(params);
	}

}
