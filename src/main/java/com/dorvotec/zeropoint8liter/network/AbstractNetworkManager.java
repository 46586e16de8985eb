package com.dorvotec.zeropoint8liter.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.ApplicationEx;
import com.dorvotec.zeropoint8liter.Features;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.util.NetworkUtil;
import com.dorvotec.zeropoint8liter.network.util.StethoUtils;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

import rx.functions.Func1;

/**
 * Base of the managers that share one Retrofit setup (Legacy, Pay, Connect). The subclass names
 * its hosts through the URL hooks and receives the Retrofit factory in createApi.
 */
public abstract class AbstractNetworkManager {

    protected Context context;

    /**
     * Builds at once, so getApi() is ready as soon as the subclass constructor returns.
     */
    protected AbstractNetworkManager(Context context) {
        this.context = context.getApplicationContext();
        build();
    }

    /**
     * Rebuilds the client for the current server (QA/REAL) and service country. Called again when
     * the service country or the member token changes.
     */
    public void build() {
        ApiEnums.Country country = LocaleServiceManager.getInstance(context).getServiceCountry();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl(country))
                .addConverterFactory(LoganSquareConverterFactory.create())
                .client(buildClient(country))
                .build();

        createApi(retrofit::create);
    }

    public void destroy() {
    }

    protected abstract void createApi(Func1<Class<?>, Object> createFunc);

    protected String getQaUrl(boolean isChina) {
        return getQaBaseUrl(isChina);
    }

    protected String getProductionUrl(boolean isChina) {
        return getBaseUrl(isChina);
    }

    protected String getQaBaseUrl(boolean isChina) {
        return null;
    }

    protected String getBaseUrl(boolean isChina) {
        return null;
    }

    protected String getQaBaseUrl(ApiEnums.Country country) {
        return getQaUrl(ApiEnums.Country.CN.equals(country));
    }

    protected String getBaseUrl(ApiEnums.Country country) {
        boolean isChina = ApiEnums.Country.CN.equals(country);
        switch (Features.getServer(context)) {
            case QA:
                return getQaUrl(isChina);
            default:
                return getProductionUrl(isChina);
        }
    }

    /**
     * TLS socket factory trusting the platform's default certificate authorities.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private OkHttpClient buildClient(ApiEnums.Country country) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // CN servers use a dedicated socket factory and are checked with the default hostname verifier
        if (ApiEnums.Country.CN.equals(country)) {
            builder.sslSocketFactory(getSSLSocketFactory());
            builder.hostnameVerifier((hostname, session) ->
                    HttpsURLConnection.getDefaultHostnameVerifier()
                            .verify(hostname, session));
        }

        NetworkUtil.setTimeout(builder);

        builder.addInterceptor(chain -> chain.proceed(chain.request()));

        builder.addInterceptor(chain -> {
            Request.Builder newRequest = chain.request().newBuilder();
            newRequest.addHeader("Content-Type", "application/json");
            newRequest.addHeader("Cache-Control", "no-cache");
            newRequest.addHeader("X-08liter-platform", "Android");
            newRequest.addHeader("X-08liter-model", Build.MODEL);
            newRequest.addHeader("X-08liter-os-version", Build.VERSION.RELEASE);
            newRequest.addHeader("X-08liter-version", ((ApplicationEx) context).getVersion());
            newRequest.addHeader("X-08liter-language", Locale.getDefault().getLanguage().toLowerCase());

            // Read per request: CommonApiRequester compares it with the current token to retry.
            String serviceToken = MemberManager.getInstance(context).getServiceToken();
            if (!TextUtils.isEmpty(serviceToken)) {
                newRequest.addHeader("X-08liter-token", serviceToken);
            }

            ApiEnums.Country serviceCountry = LocaleServiceManager.getInstance(context).getServiceCountry();
            newRequest.addHeader("X-08liter-country", serviceCountry.name());

            newRequest.addHeader("X-08liter-accessTime", String.valueOf(System.currentTimeMillis()));
            return chain.proceed(newRequest.build());
        });

        StethoUtils.addInterceptor(builder);

        return builder.build();
    }
}
