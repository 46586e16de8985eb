/*
 * Both methods have empty bodies, so calling them leaves the given context and client builder
 * untouched.
 */
package com.dorvotec.zeropoint8liter.network.util;

import android.content.Context;

import okhttp3.OkHttpClient;

public class StethoUtils {

    public static void initializeWithDefaults(Context context){}
    public static void addInterceptor(OkHttpClient.Builder okHttpClient){}

}
