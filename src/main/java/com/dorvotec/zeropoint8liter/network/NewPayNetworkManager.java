/*
 * Builds and holds one process-wide Retrofit client for the payment API, created lazily by
 * getInstance with double-checked locking on the class. The constructor keeps the application
 * context and calls build. build reads the service country once and uses it to pick both the base
 * URL and the TLS setup of the OkHttp client, then creates the api proxy. A header interceptor
 * re-reads the member token and service country on every request. Token and country headers can
 * therefore change without a rebuild, but the host cannot.
 */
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

import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

public class NewPayNetworkManager {

    /**
     * volatile so that a thread reading a non-null instance outside the lock also sees a fully
     * constructed object whose api is already built.
     */
    private static volatile NewPayNetworkManager instance;

    /**
     * Replaced each time build runs; a caller still holding an older proxy keeps using the old
     * base URL and client.
     */
    private NewPayNetworkApi api;

    private Context context;

    public NewPayNetworkApi getApi() {
        return api;
    }

    private NewPayNetworkManager(Context context) {
        // Keeping only the application context stops the singleton from pinning an Activity; the
        // header interceptor later casts this context to ApplicationEx.
        this.context = context.getApplicationContext();
        build();
    }

    public static NewPayNetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NewPayNetworkManager.class) {
                if (instance == null) {
                    instance = new NewPayNetworkManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only clears the static reference, so the next getInstance constructs a new manager that
     * reads the current server and service country again.
     */
    public void destroy() {
        instance = null;
    }

    /**
     * Calling this again after the service country changes swaps in a new api, because the host
     * and socket setup are fixed for each build.
     */
    public void build() {
        ApiEnums.Country country = LocaleServiceManager.getInstance(context).getServiceCountry();

        String baseUrl = resolveBaseUrl(country);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .client(buildClient(country))
                .build();

        api = retrofit.create(NewPayNetworkApi.class);
    }

    protected String buildBaseUrl(ApiEnums.Country country) {
        String url;
        // Any server value other than QA falls to the HTTPS hosts, and a null country takes the
        // non-CN branch. For example, QA with a non-CN country yields the plain-HTTP dev host.
        switch (Features.getServer(context)) {
            case QA:
                if (country != null && country.equals(ApiEnums.Country.CN)) {
                    url = "http://qa.china.payment.shop-cn.example";
                } else {
                    url = "http://dev.com.payment.shop.example";
                }
                break;
            default:
                if (country != null && country.equals(ApiEnums.Country.CN)) {
                    url = "https://payment.shop-cn.example";
                } else {
                    url = "https://payment.shop.example";
                }
                break;
        }
        return url;
    }

    private OkHttpClient buildClient(ApiEnums.Country country) {
        OkHttpClient.Builder builder = createClientBuilder(country);

        NetworkUtil.setTimeout(builder);

        // Passes each request on unchanged.
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request);
        });

        builder.addInterceptor(chain -> {
            Request originRequest = chain.request();
            Request.Builder newRequest = originRequest.newBuilder();
            newRequest.addHeader("Content-Type", "application/json");
            newRequest.addHeader("Cache-Control", "no-cache");
            newRequest.addHeader("X-08liter-platform", "Android");
            newRequest.addHeader("X-08liter-model", Build.MODEL);
            newRequest.addHeader("X-08liter-os-version", Build.VERSION.RELEASE);
            // The application context must be an ApplicationEx, otherwise every request fails here
            // with ClassCastException.
            newRequest.addHeader("X-08liter-version", ((ApplicationEx) context).getVersion());
            newRequest.addHeader("X-08liter-language", Locale.getDefault().getLanguage().toLowerCase());

            // The token header is added only when a non-empty token is stored, so requests made
            // without a token carry no token header at all.
            String serviceToken = MemberManager.getInstance(context).getServiceToken();
            if (!TextUtils.isEmpty(serviceToken)) {
                newRequest.addHeader("X-08liter-token", serviceToken);
            }

            ApiEnums.Country serviceCountry = LocaleServiceManager.getInstance(context).getServiceCountry();
            newRequest.addHeader("X-08liter-country", serviceCountry.name());

            // Wall-clock epoch milliseconds at the moment each request passes through this
            // interceptor.
            newRequest.addHeader("X-08liter-accessTime", String.valueOf(System.currentTimeMillis()));
            return chain.proceed(newRequest.build());
        });

        StethoUtils.addInterceptor(builder);

        return builder.build();
    }

    /**
     * Delegates to the protected buildBaseUrl so that a subclass override also changes the URL
     * that build uses.
     */
    private String resolveBaseUrl(ApiEnums.Country country) {
        return buildBaseUrl(country);
    }

    private OkHttpClient.Builder createClientBuilder(ApiEnums.Country country) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // CN servers use a dedicated socket factory and are checked with the default hostname verifier
        if (country.equals(ApiEnums.Country.CN)) {
            builder.sslSocketFactory(AbstractNetworkManager.getSSLSocketFactory());
            builder.hostnameVerifier((hostname, session) ->
                    HttpsURLConnection.getDefaultHostnameVerifier()
                            .verify(hostname, session));
        }

        return builder;
    }
}
