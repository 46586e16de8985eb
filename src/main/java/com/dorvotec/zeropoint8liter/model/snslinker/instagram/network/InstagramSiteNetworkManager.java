package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network;

import com.dorvotec.zeropoint8liter.network.util.NetworkUtil;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

public class InstagramSiteNetworkManager {
    /**
     * Created once during class initialization, so every caller shares one client and one proxy.
     */
    private static final InstagramSiteNetworkManager instance = new InstagramSiteNetworkManager();

    private IInstagramApis apis;

    private OkHttpClient client;

    public static InstagramSiteNetworkManager getInstance() {
        return instance;
    }

    private InstagramSiteNetworkManager() {
        initRetrofit("https://www.instagram.com/");
    }

    private void initRetrofit(String baseUrl) {
        // The client is built first because the Retrofit builder below needs it.
        client = createHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .client(client)
                .build();

        apis = retrofit.create(IInstagramApis.class);
    }

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        NetworkUtil.setTimeout(builder);

        builder.addInterceptor(chain -> {
            Request original = chain.request();

            return chain.proceed(original);
        });

        builder.addInterceptor(chain -> {
            Request original = chain.request();

            Request request = original.newBuilder()
                    .build();

            return chain.proceed(request);
        });

        return builder.build();
    }

    public IInstagramApis getApis() {
        return apis;
    }

}
