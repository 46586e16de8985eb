/*
 * Declares the Retrofit endpoints used to reach Instagram, and each method returns an unexecuted
 * Call that the caller runs with execute or enqueue. The first four use relative paths resolved
 * against whichever client's base URL built the proxy. The last two take a full address through
 * @Url, which replaces that base entirely.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network;

import com.dorvotec.zeropoint8liter.model.snslinker.instagram.data.InstagramPrivateAccount;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media.RInstagramMedia;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media.RInstagramMediaId;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.media.RInstagramMedias;
import com.dorvotec.zeropoint8liter.model.snslinker.instagram.network.response.user.RInstagramUserSelf;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface IInstagramApis {
    /**
     * The count value travels as a plain query string, so the caller formats the number, for
     * example "20" gives count=20.
     */
    @GET("v1/users/self/media/recent")
    Call<RInstagramMedias> recentMedias(@Query("access_token") String accessToken, @Query("sig") String signature, @Query("count") String count);


    /**
     * Retrofit substitutes mediaId into the {media-id} segment and URL-encodes it.
     */
    @GET("v1/media/{media-id}")
    Call<RInstagramMedia> getMedia(@Path("media-id") String mediaId, @Query("access_token") String accessToken, @Query("sig") String signature);


    @GET("v1/users/self")
    Call<RInstagramUserSelf> usersSelf(@Query("access_token") String accessToken, @Query("sig") String signature);


    @GET("oembed")
    Call<RInstagramMediaId> getMediaId(@Query("url") String url);


    /**
     * The whole request URL comes from the argument, and a relative string would still be resolved
     * against the base URL.
     */
    @GET
    Call<InstagramPrivateAccount> checkPrivateAccount(@Url String instagramMediaUrl);

    /**
     * Returning the raw ResponseBody skips the JSON converter, so the caller can check the status
     * or content directly.
     */
    @GET
    Call<ResponseBody> checkUrlValidation(@Url String instagramMediaUrl);
}
