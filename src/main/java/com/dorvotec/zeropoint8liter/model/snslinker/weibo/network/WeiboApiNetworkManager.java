/*
 * Builds a Retrofit client for three Weibo endpoints and exposes it through getApis: the user
 * timeline, a user profile and a status mid lookup. The LoganSquare converter decodes responses,
 * so each data class is read through its mapper. Requests go through an OkHttp client built with
 * the shared SSL socket factory and configured by NetworkUtil.setTimeout. The client is built
 * once, in the constructor.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo.network;

import com.dorvotec.zeropoint8liter.model.snslinker.weibo.data.WeiboFeedMid;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.data.WeiboFeeds;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.data.WeiboProfile;
import com.dorvotec.zeropoint8liter.network.AbstractNetworkManager;
import com.dorvotec.zeropoint8liter.network.util.NetworkUtil;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import lombok.Getter;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class WeiboApiNetworkManager {
    @Getter private IWeiboApis apis;

    public WeiboApiNetworkManager() {
        initApis();
    }

    private void initApis() {
        apis = new Retrofit.Builder()
                .baseUrl("https://api.weibo.com")
                .addConverterFactory(LoganSquareConverterFactory.create())
                .client(createHttpClient())
                .build()
                .create(IWeiboApis.class);
    }

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(AbstractNetworkManager.getSSLSocketFactory());
        NetworkUtil.setTimeout(builder);
        builder.addInterceptor(chain -> {
            return chain.proceed(chain.request());
        });

        builder.addInterceptor(chain -> {
            Request original = chain.request();
            Request request = original.newBuilder().build();
            return chain.proceed(request);
        });

        return builder.build();
    }

    public interface IWeiboApis {
        @GET("2/statuses/user_timeline.json")
        Call<WeiboFeeds> feeds(@Query("access_token") String token, @Query("count") Integer count);

        @GET("2/users/show.json")
        Call<WeiboProfile> profile(@Query("uid") String uid, @Query("access_token") String token);

        /**
         * The fixed type=1 stays in the path, and Retrofit appends id and access_token after it.
         */
        @GET("2/statuses/querymid.json?type=1")
        Call<WeiboFeedMid> feedMid(@Query("id") String id, @Query("access_token") String token);
    }
}
