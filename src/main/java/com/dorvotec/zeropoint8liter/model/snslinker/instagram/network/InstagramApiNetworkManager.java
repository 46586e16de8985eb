/*
 * Keeps one shared Retrofit proxy for the api.instagram.com host. The eager static instance builds
 * the OkHttp client and the IInstagramApis proxy inside its constructor, so getApis returns a
 * ready proxy to every caller. Response bodies become objects through the LoganSquare converter.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.instagram.network;

import com.dorvotec.zeropoint8liter.network.util.NetworkUtil;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

public class InstagramApiNetworkManager {
    /**
     * Class initialization runs once and is thread-safe in the JVM, so the instance needs no
     * locking.
     */
    private static final InstagramApiNetworkManager instance = new InstagramApiNetworkManager();

    private IInstagramApis apis;

    private OkHttpClient client;

    public static InstagramApiNetworkManager getInstance() {
        return instance;
    }

    private InstagramApiNetworkManager() {
        initRetrofit("https://api.instagram.com/");
    }

    private void initRetrofit(String baseUrl) {
        // The client must exist before the builder below attaches it.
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
