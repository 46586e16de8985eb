/*
 * A WebViewClient that stores a country value and leaves SSL error handling to the base
 * WebViewClient.
 */
package com.dorvotec.zeropoint8liter.view.widget;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvotec.zeropoint8liter.network.ApiEnums;

public class CommonWebViewClient extends WebViewClient {

    private ApiEnums.Country country;

    public CommonWebViewClient(ApiEnums.Country country) {
        this.country = country;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Delegates to the base class, so the platform's default response to the certificate error
        // applies.
        super.onReceivedSslError(view, handler, error);
    }
}
