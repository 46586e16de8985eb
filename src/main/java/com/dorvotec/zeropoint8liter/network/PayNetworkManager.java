/*
 * Keeps one shared network manager for the pay API. getInstance builds it once under a class lock,
 * and createApi takes a factory and stores the PayNetworkApi it produces, which getApi then
 * returns. Base URLs are picked by a China flag, with separate QA and release hosts, and getDomain
 * reads that flag from the service-country setting. destroy clears the shared instance, so the
 * next getInstance builds a new manager.
 */
package com.dorvotec.zeropoint8liter.network;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;

import rx.functions.Func1;

public class PayNetworkManager extends AbstractNetworkManager {

    /**
     * volatile is needed for the double-checked lock: without it, another thread could see a
     * non-null reference before the constructor has finished.
     */
    private static volatile PayNetworkManager instance;
    private PayNetworkApi api;

    public PayNetworkApi getApi() {
        return api;
    }

    private PayNetworkManager(Context context){
        super(context);
    }

    /**
     * The outer null test skips the lock once the manager exists. The inner test stops two threads
     * that both passed the outer test from each building one. Only the first caller's context is
     * used.
     */
    public static PayNetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PayNetworkManager.class) {
                if (instance == null) {
                    instance = new PayNetworkManager(context);
                }
            }
        }

        return instance;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cleared after super.destroy, so a later getInstance creates a fresh manager instead of
        // handing back the destroyed one.
        instance = null;
    }


    @Override
    protected String getQaBaseUrl(boolean isChina) {
        String qaBaseUrl = "";
        if (isChina) {
            qaBaseUrl = "http://qa.china.rest.shop-cn.example";
        } else {
            qaBaseUrl = "http://qa.com.rest.shop.example";
        }
        return qaBaseUrl;
    }


    @Override
    protected String getBaseUrl(boolean isChina) {
        String baseUrl = "";
        if (isChina) {
            baseUrl = "https://rest.shop-cn.example";
        } else {
            baseUrl = "https://rest.shop.example";
        }
        return baseUrl;
    }

    @Override
    protected void createApi(Func1<Class<?>, Object> factory) {
        api = (PayNetworkApi) factory.call(PayNetworkApi.class);
    }

    public String getDomain() {
        LocaleServiceManager serviceManager = LocaleServiceManager.getInstance(context);
        // The service-country value is passed as the isChina flag, so true selects the China QA
        // host and false the other QA host.
        return getQaBaseUrl(serviceManager.getServiceCountry());
    }
}
