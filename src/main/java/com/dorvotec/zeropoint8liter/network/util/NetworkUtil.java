/*
 * Sets fixed timeouts on an OkHttp client builder: three minutes to connect and to read, and ten
 * minutes to write.
 */
package com.dorvotec.zeropoint8liter.network.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NetworkUtil {

    // set the time_out limit
    public static void setTimeout(OkHttpClient.Builder client) {
        client.connectTimeout(3, TimeUnit.MINUTES);
        client.readTimeout(3, TimeUnit.MINUTES);
        client.writeTimeout(10, TimeUnit.MINUTES);
    }
}
