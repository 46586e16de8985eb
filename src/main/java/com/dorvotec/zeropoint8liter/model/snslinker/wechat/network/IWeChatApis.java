/*
 * Declares the Retrofit GET endpoints of WeChat's OAuth flow, resolved against the base URL set in
 * WechatNetworkManager, with every argument sent as a query parameter.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.wechat.network;

import com.dorvotec.zeropoint8liter.model.snslinker.wechat.data.AccessToken;
import com.dorvotec.zeropoint8liter.model.snslinker.wechat.data.Profile;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IWeChatApis {

    /**
     * Trades the authorization code for an AccessToken; requestProfile then needs that token
     * together with the openid.
     */
    @GET("oauth2/access_token")
    Call<AccessToken> requestToken(@Query("appid") final String appId,
                                   @Query("secret") final String secret,
                                   @Query("code") final String code,
                                   @Query("grant_type") final String grantType);

    @GET("userinfo")
    Call<Profile> requestProfile(@Query("access_token") final String accessToken,
                               @Query("openid") final String openId);
}
