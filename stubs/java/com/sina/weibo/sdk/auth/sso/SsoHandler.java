// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.sso), not served by any registry: the
// Weibo app is never opened, so authorize only keeps the listener. A sign-in result handed to the
// activity's onActivityResult reaches it through authorizeCallBack: RESULT_OK with the extras
// "uid" and "access_token" is a success, RESULT_CANCELED a cancel, anything else a failure.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    private WbAuthListener listener;

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        this.listener = listener;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
            Oauth2AccessToken token = new Oauth2AccessToken();
            token.setUid(data.getStringExtra("uid"));
            token.setToken(data.getStringExtra("access_token"));
            listener.onSuccess(token);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.cancel();
        } else {
            listener.onFailure(new WbConnectErrorMessage());
        }
    }
}
