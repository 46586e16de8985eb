/*
 * Gives the app one shared Retrofit client for the legacy API, with the same lazy, locked
 * singleton pattern as the other AbstractNetworkManager subclasses. createApi stores the
 * implementation that the base class's factory builds. The two URL methods pick hosts by server
 * mode and region. getDomain exposes the base URL for the current service country. destroy drops
 * the static instance, so a later getInstance rebuilds it.
 */
package com.dorvotec.zeropoint8liter.network;

import android.content.Context;

import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;

import rx.functions.Func1;

public class LegacyNetworkManager extends AbstractNetworkManager {

	private static volatile LegacyNetworkManager instance;
	private LegacyNetworkApi api;

	public LegacyNetworkApi getApi() {
		return api;
	}

	private LegacyNetworkManager(Context context) {
		super(context);
	}

	public static LegacyNetworkManager getInstance(Context context) {
		if (instance == null) {
			synchronized (LegacyNetworkManager.class) {
				if (instance == null) {
					instance = new LegacyNetworkManager(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void destroy() {
		super.destroy();
		instance = null;
	}

	@Override
	protected String getQaUrl(boolean isChina) {
		// QA hosts use plain http, while the production hosts below use https.
		return isChina ? "http://qa.china.api.shop-cn.example" : "http://qa.com.api.shop.example";
	}

	@Override
	protected String getProductionUrl(boolean isChina) {
		return isChina ? "https://api.shop-cn.example" : "https://api.shop.example";
	}

	@Override
	protected void createApi(Func1<Class<?>, Object> createFunc) {
		api = (LegacyNetworkApi)createFunc.call(LegacyNetworkApi.class);
	}

	/**
	 * Reads the service country each time it is called, so the result follows the current locale
	 * setting.
	 */
	public String getDomain() {
		return getBaseUrl(LocaleServiceManager.getInstance(context).getServiceCountry());
	}
}
