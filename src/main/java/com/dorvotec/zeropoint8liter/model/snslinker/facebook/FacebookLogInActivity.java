/*
 * Runs the Facebook SDK read-permission login in its own activity, broadcasts the outcome on RxBus
 * as a FacebookLogInEvent, then finishes. Callers start it with an intent from newIntent,
 * optionally carrying a permission list. onCreate calls startLogin with two actions: a usable
 * token posts an event holding the AccessToken, while a cancel or a declined retry posts an event
 * holding null. The SDK's answer arrives through onActivityResult, which must forward to the
 * CallbackManager created in startLogin for the registered FacebookCallback to run.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.facebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.FacebookLogInEvent;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.activity.BaseActivity;
import com.dorvotec.zeropoint8liter.view.utils.AlertUtil;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.Arrays;

import rx.functions.Action1;

public class FacebookLogInActivity extends BaseActivity {

    public static Intent newIntent(Context context) {

        return new Intent(context, FacebookLogInActivity.class);
    }

    /**
     * The extra is added only for a non-empty array, so both newIntent(context) and a call with
     * zero permissions make startLogin use the default permissions.
     */
    public static Intent newIntent(Context context, String... permissions) {

        Intent intent = new Intent(context, FacebookLogInActivity.class);

        if(permissions != null && permissions.length > 0) {
            intent.putExtra("permissions", permissions);
        }

        return intent;
    }

    /**
     * Created on the first startLogin and reused by retries; nulled in onDestroy so results
     * arriving after that are ignored.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records this activity's lifecycle timing with Firebase Performance's AppStartTrace under
        // its fully qualified class name; onStart and onResume do the same before their super
        // calls.
        AppStartTrace.setLauncherActivityOnCreateTime("com.dorvotec.zeropoint8liter.model.snslinker.facebook.FacebookLogInActivity");
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // Without an intent the activity closes without posting any event, so subscribers hear
        // nothing.
        if(intent == null) {

            finish();
            return;
        }

        startLogin(
                accessToken -> {

                    RxBus.send(new FacebookLogInEvent(accessToken));

                    finish();
                },
                cc -> {

                    // A null token is the only failure signal subscribers receive; the cause of
                    // the failure is not passed on.
                    RxBus.send(new FacebookLogInEvent(null));

                    finish();
                },
                intent.getStringArrayExtra("permissions")
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        callbackManager = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(null != callbackManager) {

            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each call, including each retry, registers the callback again on the shared LoginManager
     * before starting the login.
     */
    private void startLogin(final Action1<AccessToken> callback, final Action1<Void> errorCallback, final String[] permissions) {

        if(null == callbackManager) {
            callbackManager = CallbackManager.Factory.create();
        }

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {

                // The two actions given to AlertUtil.show either report failure through
                // errorCallback or restart startLogin with the same arguments.
                Action1<String> alert = cc -> AlertUtil.show(FacebookLogInActivity.this, cc, R.string.alert, R.string.retry,
                        ccc -> errorCallback.call(null),
                        ccc -> startLogin(callback, errorCallback, permissions));

                // An expired token, or any recently denied permission, is treated as failure even
                // though the SDK reported success; only a live token with nothing denied reaches
                // callback.
                if(loginResult.getAccessToken().isExpired()) {

                    alert.call(String.format(getString(R.string.common_error_sns_permission), getString(ApiEnums.SnsCode.FACEBOOK.getStringResId())));
                } else if(null != loginResult.getRecentlyDeniedPermissions() && !loginResult.getRecentlyDeniedPermissions().isEmpty()) {

                    alert.call(getString(R.string.facebook_google_denied_permissions)); // 거부한 공유권한에 대해 동적으로 설명할 수 없다. 꼭 해줘야 하나?
                } else {

                    callback.call(loginResult.getAccessToken());
                }
            }

            @Override
            public void onCancel() {

                errorCallback.call(null);
            }

            @Override
            public void onError(FacebookException exception) {

                int messageId;
                // A FacebookAuthorizationException while an access token is still current gets the
                // expired-session message, and every other error gets the generic one; both are
                // formatted with the Facebook display name.
                if (exception instanceof FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    messageId = R.string.common_error_sns_expired;
                } else {

                    messageId = R.string.common_error_sns;
                }

                AlertUtil.show(FacebookLogInActivity.this, String.format(getString(messageId), getString(ApiEnums.SnsCode.FACEBOOK.getStringResId())), R.string.alert, R.string.retry, cc -> errorCallback.call(null),
                        ccc -> {

                            // Logging out first drops the current token, so the retry starts from
                            // a fresh session.
                            LoginManager.getInstance().logOut();
                            startLogin(callback, errorCallback, permissions);
                        });

            }

        });

        // Without a permissions extra, the login asks for email, public_profile and user_friends.
        LoginManager.getInstance().logInWithReadPermissions(this, permissions == null ? Arrays.asList("email","public_profile","user_friends") : Arrays.asList(permissions));
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.dorvotec.zeropoint8liter.model.snslinker.facebook.FacebookLogInActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.dorvotec.zeropoint8liter.model.snslinker.facebook.FacebookLogInActivity");
        super.onStart();
    }

}
