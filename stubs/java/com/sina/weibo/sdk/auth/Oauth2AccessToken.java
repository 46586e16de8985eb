// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth), not served by any registry: a Weibo user
// id with its access token.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {

    private String uid = "";
    private String accessToken = "";

    public Oauth2AccessToken() {
    }

    /**
     * Valid while it holds a token.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return accessToken;
    }

    public void setToken(String token) {
        this.accessToken = token;
    }
}
