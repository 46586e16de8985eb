/*
 * Shows a payment web page in a WebView and turns the app-scheme callback that returns to this
 * activity through onNewIntent into either a result screen or an exit. onCreate binds the views,
 * then initFromIntent sets up the WebView, loads the pay URL, and stores the caller page, tracking
 * event and purchase items, which onNewIntent and logPurchase read later. On success the order
 * code goes to PurchaseResultActivity and one analytics event is logged per item. On failure any
 * error message is shown before finishing. Back asks for confirmation first.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.error.ServerResultCode;
import com.dorvotec.zeropoint8liter.network.model.cart.CartProduct;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.dorvotec.zeropoint8liter.view.widget.InicisWebViewClient;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.Set;

/**
 * Two keys are passed as bare strings rather than constants: "TrackingEvent" is read here and
 * forwarded unchanged, and "EXTRA_ORDER_CODE" is sent to the result screen.
 */
public class PayActivity extends BaseActivity {
    public static final String EXTRA_PAY_URL = "EXTRA_PAY_URL";
    public static final String EXTRA_CALLER_PAGE = "EXTRA_CALLER_PAGE";
    public static final String EXTRA_PURCHASE_ITEMS = "EXTRA_PURCHASE_ITEMS";

    private CallerPage callerPage;
    private ArrayList<CartProduct> purchaseItems;
    private PurchaseResultActivity.TrackingEvent trackingEvent;
    @BindView(R.id.webview)
    WebView webView;

    private InicisWebViewClient paymentWebClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's create time in Firebase Performance's app-start trace before the
        // superclass runs; onStart and onResume do the same for their own steps.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PayActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initFromIntent();
    }

    @Override
    protected void onDestroy() {
        // Passing true also clears the cache's disk files. The WebView is destroyed and both
        // references are dropped before the superclass call.
        webView.clearCache(true);
        webView.destroy();
        webView = null;
        paymentWebClient = null;
        super.onDestroy();
    }

    @Override
    @SuppressLint({"NewApi"})
    protected void onNewIntent(Intent intent) {
        if (intent == null) {
            super.onNewIntent(null);
            return;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            // With no data URI, the intent's string form is checked for the app scheme.
            String scheme = intent.toString();
            if (scheme.startsWith("zeropoint8liter://")) {
                // Skips the prefix length plus three more characters: the 18-character prefix puts
                // the loaded URL's start at index 21 of the string.
                String url = scheme.substring("zeropoint8liter://".length() + 3);
                webView.loadUrl(url);
            }
            return;
        }

        if (paymentWebClient != null && paymentWebClient.isKpay()) {
            // KPay: m_redirect_url에 나머지 파라미터를 붙여 다시 로드
            String redirectKakao = uri.getQueryParameter("m_redirect_url");
            String nextUrl = null;
            if (redirectKakao != null && !redirectKakao.isEmpty()) {
                StringBuffer sb = new StringBuffer(redirectKakao);

                Set<String> params = uri.getQueryParameterNames();
                if (params != null) {
                    for (String key : params) {
                        if (!key.equals("m_redirect_url")) {
                            sb.append("&").append(key).append("=").append(uri.getQueryParameter(key));
                        }
                    }
                }
                nextUrl = sb.append("&kpay=true").toString();
                loadPayUrl(nextUrl);
                // Returning here keeps the redirect from being treated as an order result. Without
                // m_redirect_url, control falls through to the orderCode check.
                return;
            }
        }

        String errorCode = uri.getQueryParameter("errorCode");
        String errorMessage = uri.getQueryParameter("errorMessage");
        String orderCode = uri.getQueryParameter("orderCode");

        // A non-empty orderCode alone counts as success; errorCode is not checked on this path.
        if (!TextUtils.isEmpty(orderCode)) {
            // 주문 성공
            Intent goToResult = new Intent(this, PurchaseResultActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing result screen in the back stack instead
            // of stacking a new one.
            goToResult.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            goToResult.putExtra("EXTRA_CALLER_PAGE", callerPage);
            goToResult.putExtra("EXTRA_ORDER_CODE", orderCode);
            if (trackingEvent != null) {
                goToResult.putExtra("TrackingEvent", trackingEvent);
            }
            startActivityWithAnim(goToResult);
            finish();
            // Runs after finish(), which only schedules the close, so callerPage and purchaseItems
            // are still set.
            logPurchase();
        } else {
            // 주문 실패

            if (!TextUtils.isEmpty(errorCode) && errorCode.equals(ServerResultCode.PAY_FAILURE_SOLD_OUT.toString())) {
                // Only the sold-out code is returned to the caller, and the parsed error code
                // itself becomes the result code.
                setResult(Integer.valueOf(errorCode));
            }

            if (!TextUtils.isEmpty(errorMessage)) {
                // For example, message "Declined" with code "E01" is shown as "Declined (E01)".
                if (!TextUtils.isEmpty(errorCode)) {
                    errorMessage += " (";
                    errorMessage += errorCode;
                    errorMessage += ")";
                }

                // The activity finishes only once the alert is dismissed.
                AlertUtil.show(this, errorMessage)
                        .setOnDismissListener((DialogInterface dialog) -> {
                            finishWithAnim();
                        });
            } else {
                // Without a message nothing is shown, even if an error code is present.
                finishWithAnim();
            }
        }

    }

    @OnClick(R.id.btnBack)
    void clickBackButton() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both the hardware back key and the on-screen back button end here, so the WebView's own
        // history is not navigated. The activity closes only from the confirm callback.
        AlertUtil.show(this, R.string.alert_confirm_pay_complete,
                v -> {
                    finishWithAnim();
                });
    }

    private void initFromIntent() {
        // Must run before loadPayUrl so the page loads with the payment client and settings in
        // place.
        setupWebView();

        Intent i = getIntent();
        String payUrl = i.getStringExtra(EXTRA_PAY_URL);
        loadPayUrl(payUrl);

        callerPage = (CallerPage) i.getSerializableExtra(EXTRA_CALLER_PAGE);
        trackingEvent = (PurchaseResultActivity.TrackingEvent) i.getSerializableExtra("TrackingEvent");
        purchaseItems = i.getParcelableArrayListExtra(EXTRA_PURCHASE_ITEMS);

        checkWebViewVersion();
    }

    @SuppressLint({"NewApi"})
    private void setupWebView() {
        paymentWebClient = new InicisWebViewClient(this);
        webView.setWebViewClient(paymentWebClient);
        webView.canGoBack();
        webView.setWebChromeClient(new WebChromeClient());
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // Remote content debugging is turned on only for debuggable builds on KitKat or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Mixed content and third-party cookies are allowed only from Lollipop on; older devices
        // keep the defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            // 쿠키 및 서드파티 쿠키 사용을 허용합니다.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
        }
    }

    private void loadPayUrl(String payUrl) {
        webView.loadUrl(payUrl);
    }

    private void logPurchase() {
        // Stays null when no caller page was passed. TRYNOW maps to trynow, while CART and
        // BUY_DETAIL both map to buy.
        AnalyticsWrapper.ContentType contentType = null;
        if (callerPage != null) {
            if (callerPage.equals(CallerPage.TRYNOW)) {
                contentType = AnalyticsWrapper.ContentType.trynow;
            } else {
                contentType = AnalyticsWrapper.ContentType.buy;
            }
        }

        if (purchaseItems == null || purchaseItems.isEmpty()) {
            // With no items, a single event is still logged with an empty id, price 0 and quantity
            // 0.
            AnalyticsWrapper.logPurchasedEvent("", contentType, 0.0d, 0);
        } else {
            for (CartProduct item : purchaseItems) {
                AnalyticsWrapper.logPurchasedEvent(item.getContentId(), contentType, item.getSalesPrice(), item.getQuantity());
            }
        }
    }

    /**
     * Used both to read the installed version and to build the store link.
     */
    private static final String WEBVIEW_PACKAGE = "com.google.android.webview";

    private void checkWebViewVersion() {
        // Once the user ticks the checkbox, the dialog is never shown again.
        boolean doNotShowAgain = PreferenceManager.getInstance(this).get(PreferenceManager.PreferenceKey.DoNotShowWebViewUpdate, false);
        if (doNotShowAgain) {
            return;
        }

        //< 웹뷰 버전 분석
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(WEBVIEW_PACKAGE, 0).versionName;
            // Only the part before the first dot is compared. "54.0.2840.85" gives 54, which
            // passes both checks and shows the dialog; 52 or 55 returns early.
            String[] versions = versionName.split("\\.");

            if (Integer.valueOf(versions[0]) > 54) {
                return;
            }

            if (Integer.valueOf(versions[0]) < 53) {
                return;
            }
        } catch (Exception e) {
            // A missing package, null version name or unparsable number all skip the dialog
            // silently.
            return;
        }

        FrameLayout frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_checkbox, null);

        CheckBox checkBox = (CheckBox) frameLayout.findViewById(R.id.checkbox);
        // The preference is written as soon as the box changes, whichever button closes the
        // dialog.
        checkBox.setOnCheckedChangeListener((compoundButton, checked) ->
                PreferenceManager.getInstance(this).put(PreferenceManager.PreferenceKey.DoNotShowWebViewUpdate, checked));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage(R.string.check_webview_tips).setTitle(R.string.check_webview_title);
        builder.setView(frameLayout);
        builder.setNegativeButton(R.string.pop_later, (dialogInterface, i) -> {
        });
        builder.setPositiveButton(R.string.pop_update, (dialogInterface, i) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + WEBVIEW_PACKAGE));
            startActivity(intent);
        });
        AlertDialog dialog = builder.create();
        dialog.show();

        // The message view exists only after show(), so the checkbox is aligned with its left and
        // top padding afterwards. Any lookup failure just leaves the default padding.
        try {
            View msg = dialog.findViewById(android.R.id.message);
            if (msg != null) {
                frameLayout.setPadding(msg.getPaddingLeft(), msg.getPaddingTop(), 0, 0);
            }
        } catch (Exception ignored) {
        }

    }


    /**
     * Sent as a serializable extra by the opener and forwarded unchanged to the result screen.
     */
    public enum CallerPage {
        CART,
        BUY_DETAIL,
        TRYNOW
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PayActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.view.pages.trynow.activity.PayActivity");
        super.onStart();
    }
}
