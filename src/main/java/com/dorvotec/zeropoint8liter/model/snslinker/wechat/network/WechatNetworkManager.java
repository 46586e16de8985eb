/*
 * Lazily builds one process-wide holder of a Retrofit IWeChatApis client. getInstance creates it
 * on first use, the constructor calls build, and callers then take the interface from getApi.
 * destroy only drops the shared reference, so the next getInstance builds a fresh one while
 * earlier holders keep the old one.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.wechat.network;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.util.NetworkUtil;
import com.dorvotec.zeropoint8liter.network.util.StethoUtils;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

public class WechatNetworkManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile WechatNetworkManager instance;
    private Context appContext;
    private IWeChatApis api;

    private WechatNetworkManager(Context context) {
        // Keeps the application context, not the caller's, so an Activity passed in is not held by
        // the singleton.
        appContext = context.getApplicationContext();
        build();
    }

    public static WechatNetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WechatNetworkManager.class) {
                if (instance == null) {
                    instance = new WechatNetworkManager(context);
                }
            }
        }

        return instance;
    }

    public IWeChatApis getApi() {
        return api;
    }

    public void destroy() {
        instance = null;
    }

    /**
     * Replaces api in place; relative paths in IWeChatApis resolve against the WeChat SNS base
     * URL, and JSON bodies are parsed with LoganSquare.
     */
    public void build() {
        api = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/sns/")
                .addConverterFactory(LoganSquareConverterFactory.create())
                .client(createHttpClient())
                .build().create(IWeChatApis.class);
    }

    /**
     * The shared timeout settings and the Stetho interceptor are applied through the app's helper
     * classes.
     */
    private OkHttpClient createHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        NetworkUtil.setTimeout(builder);
        builder.addInterceptor(chain -> {
            final Request request = chain.request();
            return chain.proceed(request);
        });

        StethoUtils.addInterceptor(builder);

        return builder.build();
    }
}
