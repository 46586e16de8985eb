/*
 * Declares the two Retrofit endpoints of the login host.
 */
package com.dorvotec.zeropoint8liter.network;

import com.dorvotec.zeropoint8liter.network.model.member.LoginRequestData;
import com.dorvotec.zeropoint8liter.network.responser.member.LogInResponser;
import com.dorvotec.zeropoint8liter.network.responser.member.SignUpCheckResponser;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LoginNetworkApi {
	/**
	 * Only the location header is passed per call. LoginNetworkManager's client adds the other
	 * headers to every request.
	 */
	@POST("member/login")
	Call<LogInResponser> logIn(@Header("X-08liter-location") String locationHeader, @Body LoginRequestData loginData);

	@POST("member/checkExist")
	Call<SignUpCheckResponser> signUpCheck(@Body Map<String, String> params);
}
