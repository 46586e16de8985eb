/*
 * Runs Weibo SSO authorization and reports the outcome to WeiboLinker over RxBus. onCreate starts
 * authorize at once, and the SDK's result returns through onActivityResult, which SsoHandler turns
 * into WbAuthListener calls. A valid token is saved with AccessTokenKeeper and sent in a
 * WeiboLogInEvent, cancellation sends an event with a null token, and both paths then finish the
 * activity. Errors first show a cancel-or-retry dialog.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.weibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.WeiboLogInEvent;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import rx.functions.Action1;

public class WeiboLogInActivity extends BaseActivity {

    private SsoHandler ssoHandler;

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already at the top instead of stacking a second
     * login screen.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, WeiboLogInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each outcome sends one event and then finishes, matching WeiboLinker, which unregisters
        // on the first event it receives.
        authorize(
                token -> {
                    RxBus.send(new WeiboLogInEvent(token));
                    finish();},
                v -> {
                    RxBus.send(new WeiboLogInEvent(null));
                    finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.ssoHandler = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding is needed: without it SsoHandler never learns the result, and no event is
        // sent.
        if (this.ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * The handler is reused across retries, so onActivityResult keeps forwarding to the handler
     * that started the attempt.
     */
    private void authorize(Action1<Oauth2AccessToken> success, Action1<Void> cancel) {
        if (ssoHandler == null) {
            ssoHandler = new SsoHandler(this);
        }

        ssoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
                Action1<String> errorCallback = errorMessage -> AlertUtil.show(WeiboLogInActivity.this,
                        errorMessage,
                        R.string.cancel,
                        R.string.retry,
                        v -> cancel.call(null),
                        v -> authorize(success, cancel));

                // A token that is already invalid shows the wrong-token message; Retry runs
                // authorize again with the same callbacks, and Cancel reports cancellation.
                if (!oauth2AccessToken.isSessionValid()) {
                    errorCallback.call(String.format(getString(R.string.wrong_access_token), getString(ApiEnums.SnsCode.WEIBO.getStringResId())));
                } else {
                    AccessTokenKeeper.writeAccessToken(WeiboLogInActivity.this, oauth2AccessToken);
                    success.call(oauth2AccessToken);
                }
            }

            @Override
            public void cancel() {
                cancel.call(null);
            }

            @Override
            public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
                AlertUtil.show(WeiboLogInActivity.this,
                        String.format(getString(R.string.linkaccount_occurs_error), getString(ApiEnums.SnsCode.WEIBO.getStringResId())),
                        R.string.cancel,
                        R.string.retry,
                        v -> cancel.call(null),
                        v -> {
                                    // Retrying after a connection error first clears the saved
                                    // token so the new attempt starts afresh.
                                    AccessTokenKeeper.clear(getApplicationContext());
                                    authorize(success, cancel);
                                });
            }
        });
    }
}
