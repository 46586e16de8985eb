/*
 * Gives the app one shared Retrofit client for the connect service, built on
 * AbstractNetworkManager. getInstance creates the single instance lazily with a lock and a second
 * null check. The base class supplies a factory that createApi uses to fill api. getQaUrl and
 * getProductionUrl give the host for each server mode and region. destroy clears the static
 * reference, so the next getInstance builds a fresh manager.
 */
package com.dorvotec.zeropoint8liter.network;

import android.content.Context;

import rx.functions.Func1;

public class ConnectNetworkManager extends AbstractNetworkManager {

	/**
	 * volatile makes a fully built instance visible to threads that read it outside the lock.
	 */
	private static volatile ConnectNetworkManager instance;
	private ConnectNetworkApi api;

	public ConnectNetworkApi getApi() {
		return api;
	}

	private ConnectNetworkManager(Context context) {
		super(context);
	}

	public static ConnectNetworkManager getInstance(Context context) {
		if (instance == null) {
			synchronized (ConnectNetworkManager.class) {
				if (instance == null) {
					instance = new ConnectNetworkManager(context);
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
		return isChina ? "http://qa.china.connect.shop-cn.example" : "http://qa.com.connect.shop.example";
	}

	@Override
	protected String getProductionUrl(boolean isChina) {
		return isChina ? "https://connect.shop-cn.example" : "https://connect.shop.example";
	}

	@Override
	protected void createApi(Func1<Class<?>, Object> createFunc) {
		// The factory turns the interface class into an implementation, and the cast restores its
		// type.
		api = (ConnectNetworkApi)createFunc.call(ConnectNetworkApi.class);
	}
}
