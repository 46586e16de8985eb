/*
 * Builds a Retrofit client for the login host on its own, without the shared base manager or a
 * singleton. The constructor records the app version, service country and device language,
 * registers with RxBus, and then builds the API. A header interceptor reads those fields at send
 * time and attaches them, with device details, to every request. getBaseUrl chooses the host from
 * the configured server mode.
 */
package com.dorvotec.zeropoint8liter.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.ApplicationEx;
import com.dorvotec.zeropoint8liter.Features;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.util.NetworkUtil;
import com.github.aurae.retrofit2.LoganSquareConverterFactory;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

public class LoginNetworkManager {

	private Context context;

	private LoginNetworkApi api;
	public LoginNetworkApi getApi() {
		return api;
	}

	public LoginNetworkManager(Context context) {
		// Keeps the application context, so the manager holds no Activity. The next line casts it
		// to ApplicationEx, which throws if the application is of any other class.
		this.context = context.getApplicationContext();
		appVersion = ((ApplicationEx)this.context).getVersion();
		country = LocaleServiceManager.getInstance(context).getServiceCountry();
		language = Locale.getDefault().getLanguage().toLowerCase();
		RxBus.register(this);
		initApi(getBaseUrl());
	}

	private void initApi(String baseUrl) {
		api = new Retrofit.Builder().baseUrl(baseUrl)
			.addConverterFactory(LoganSquareConverterFactory.create())
			.client(createClient())
			.build()
			.create(LoginNetworkApi.class);
	}

	private OkHttpClient createClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		NetworkUtil.setTimeout(builder);

		// Passes each request on unchanged.
		builder.addInterceptor(chain -> chain.proceed(chain.request()));

		// Header
		builder.addInterceptor(chain -> {
			Request.Builder newRequest = chain.request().newBuilder();

			// addHeader appends, so a Content-Type the call already set is kept alongside this
			// one.
			newRequest.addHeader("Content-Type", "application/json");
			newRequest.addHeader("X-08liter-platform", "Android");
			newRequest.addHeader("X-08liter-model", Build.MODEL);
			newRequest.addHeader("X-08liter-os-version", Build.VERSION.RELEASE);
			// Optional headers are skipped when empty or null rather than sent blank.
			if (!TextUtils.isEmpty(appVersion)) {
				newRequest.addHeader("X-08liter-version", appVersion);
			}

			if(!TextUtils.isEmpty(language)) {
				newRequest.addHeader("X-08liter-language", language);
			}
			if(country != null) {
				// name() sends the enum constant's identifier, not a localized label.
				newRequest.addHeader("X-08liter-country", country.name());
			}

			return chain.proceed(newRequest.build());
		});

		return builder.build();
	}

	private ApiEnums.Country country;
	private String language;
	private String appVersion;

	private String getBaseUrl() {
		String url;
		// Only the QA server value selects the dev host. Every other value falls through to
		// production.
		switch (Features.getServer(context)) {
			case QA :
				url = "http://dev.login.shop.example";
				break;
			default :
				url = "https://login.shop.example";
				break;
		}
		return url;
	}
}
