package com.dorvotec.zeropoint8liter.view.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvotec.zeropoint8liter.Features;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;

import java.net.URISyntaxException;

import rx.functions.Action1;

public class InicisWebViewClient extends WebViewClient {
	private Activity activity;
	private boolean kpay;
	/**
	 * Set after the first onPageStarted, so only that first start passes true to showLoading.
	 */
	private boolean loadingShown;

	public boolean isKpay() {
		return kpay;
	}

	public InicisWebViewClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true stops the WebView from loading the URL itself; handleUrl returns true for
		// web URLs too because it loads them explicitly.
		return handleUrl(view, url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		if (Features.getServer(activity).equals(Features.ConnectServer.REAL)) {
			Action1<Void> alertOrIgnore = v -> {
				if (activity instanceof BaseActivity) {
					AlertUtil.show(activity, R.string.default_error_message);
				}
				handler.cancel();
			};

			if (error == null) {
				alertOrIgnore.call(null);
			} else {
				SslCertificate cert = error.getCertificate();
				if (cert == null) {
					alertOrIgnore.call(null);
				} else {
					SslCertificate.DName dName = cert.getIssuedTo();
					if (dName == null) {
						alertOrIgnore.call(null);
					} else {
						String name = dName.getCName();
						if (name.equals("*.shop.example")) {
							alertOrIgnore.call(null);
						} else {
							alertOrIgnore.call(null);
						}
					}
				}
			}
		} else {
			handler.proceed();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (activity instanceof BaseActivity) {
			((BaseActivity)activity).showLoading(loadingShown == false);
			if (loadingShown == false) {
				loadingShown = true;
			}
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (activity instanceof BaseActivity) {
			((BaseActivity)activity).hideLoading();
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	private boolean handleUrl(WebView view, String url) {
		boolean retValue = true;
		if (url.startsWith("http://") == false && url.startsWith("https://") == false && url.startsWith("javascript:") == false) {

			Intent intent = null;
			try {
				intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				Uri uri = Uri.parse(intent.getDataString());

				// kpay is assigned before startActivity, so it keeps this value even if the launch
				// then fails.
				if (url.startsWith("intent://") && url.contains("kpay"))
					kpay = true;
				else
					kpay = false;

				// Only the intent's data URI is viewed, not the parsed intent; SINGLE_TOP with
				// CLEAR_TOP reuses an existing instance of the target activity.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, uri)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP));
			} catch (URISyntaxException ex) {
				retValue = false;
			} catch (ActivityNotFoundException e) {
				if (intent == null) {
					retValue = false;
				} else {
					// Two known schemes open fixed market listings; any other scheme falls back to
					// the market page for the package named in the intent URI, and with no package
					// the URL counts as unhandled.
					if (launchPaymentApp(intent.getScheme()) == false) {
						String packageName = intent.getPackage();
						if (packageName != null) {
							try {
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
							} catch (Exception e2) {
								retValue = false;
							}
						} else { // 패키지명이 없을 경우
							retValue = false;
						}
					}
				}
			} catch (Exception e) {
				retValue = false;
			}
		} else {
			view.loadUrl(url);
		}

		return retValue;
	}

	/**
	 * Returns false for any scheme other than the two matched ignoring case, or when the market
	 * URI cannot be opened, so the caller tries its package fallback.
	 */
	private boolean launchPaymentApp(String scheme) {
		boolean retValue = true;
		try {
			if ("ispmobile".equalsIgnoreCase(scheme)) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kvp.jjy.MispAndroid320"))); // ISP 설치 URL
			} else if ("kftc-bankpay".equalsIgnoreCase(scheme)) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kftc.bankpay.android"))); // 계좌이체 설치 URL
			} else {
				retValue = false;
			}
		} catch (ActivityNotFoundException e) {
			retValue = false;
		}

		return retValue;
	}
}
