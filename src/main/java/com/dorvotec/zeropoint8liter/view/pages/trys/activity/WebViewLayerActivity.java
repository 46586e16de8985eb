/*
 * Shows a web page or an inline HTML string in a WebView screen, configured by intent extras. The
 * extras set the title, the URL or HTML data, a back or close button, whether the back key walks
 * the web history, and whether a notice dialog opens on start. onCreate reads the extras and
 * starts the load. The inner client keeps ordinary web links in the same WebView, hands other
 * schemes to an ACTION_VIEW intent, and toggles the progress bar around each page load.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.dialog.WebLayerNotiDialog;
import com.dorvotec.zeropoint8liter.view.widget.CommonWebViewClient;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.net.URISyntaxException;

public class WebViewLayerActivity extends BaseActivity {

    /**
     * Intent extra keys; when EXTRA_DATA is present it is loaded instead of EXTRA_URL.
     */
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_CAN_GO_BACK = "EXTRA_CAN_GO_BACK";
    public static final String EXTRA_USE_BACK = "EXTRA_USE_BACK";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_SHOW_NOTI_DIALOG = "EXTRA_SHOW_NOTI_DIALOG";

    @BindView(R.id.sub_action_bar)
    SubActionBar actionBar;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this lifecycle moment for Firebase Performance's app start trace before the
        // superclass runs; onStart and onResume do the same for their own moments.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_layer);
        // Binding must follow setContentView so the annotated views exist; every view field is
        // null before this line.
        ButterKnife.bind(this);

        // Without EXTRA_USE_BACK the bar shows a close control instead; either way, tapping it
        // finishes the activity with its exit animation.
        if (getIntent().getBooleanExtra(EXTRA_USE_BACK, false)) {
            actionBar.showBack(true);
            actionBar.setImageResource(R.drawable.back);
        } else {
            actionBar.showClose(true);
        }
        actionBar.setSubActionBarInteraction(v -> {
            finishWithAnim();
        });
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        actionBar.setTitle(title);
        // JavaScript is enabled for every loaded page, including inline HTML from EXTRA_DATA.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(
                new DefaultWebViewClient(
                        LocaleServiceManager.getInstance(this).getServiceCountry()));
        String data = getIntent().getStringExtra(EXTRA_DATA);
        // Inline HTML is loaded with empty base and history URLs and is declared as UTF-8
        // text/html.
        if (data == null) {
            webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        } else {
            webView.loadDataWithBaseURL("", data, "text/html", "UTF-8","");
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_NOTI_DIALOG, false)) {
            // The isFinishing check avoids showing the dialog on an activity that is already
            // closing.
            if (!isFinishing()) {
                new WebLayerNotiDialog(this).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The web history is walked only when the caller opted in with EXTRA_CAN_GO_BACK;
        // otherwise, or once the history is exhausted, back closes the activity as usual.
        if (getIntent().getBooleanExtra(EXTRA_CAN_GO_BACK, false) && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity");
        super.onStart();
    }

    /**
     * Inner, non-static class so it can reach progressBar and start or finish the activity; the
     * country passed in comes from the locale service and is handed to CommonWebViewClient.
     */
    private class DefaultWebViewClient extends CommonWebViewClient {

        public DefaultWebViewClient(ApiEnums.Country country) {
            super(country);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url){
            // Returns true when the URL was handled here, either by loading it in the same view or
            // by launching another app; false lets the WebView process it itself.
            boolean result = true;
            // http, https and javascript: URLs stay inside this WebView instead of opening an
            // external browser.
            if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:")) {
                view.loadUrl(url);
            } else {
                try {
                    // Any other scheme is parsed as an intent URI, and only its data part is kept
                    // and re-wrapped in a plain ACTION_VIEW intent, so any component, package or
                    // extras in the URI are not used.
                    Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    String dataString = i.getDataString();
                    Uri xData = Uri.parse(dataString);

                    Intent intent = new Intent(Intent.ACTION_VIEW, xData);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    // After handing the URL to another app, the layer closes itself.
                    finish();
                } catch (URISyntaxException e) {
                    // A URI that cannot be parsed falls back to loading in the WebView.
                    view.loadUrl(url);
                } catch (ActivityNotFoundException e) {
                    result = false;
                } catch (Exception e) {
                    result = false;
                }
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is shown on every page start, including redirects and loads started from
            // shouldOverrideUrlLoading, and hidden again in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }
}
