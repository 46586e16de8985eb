// Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth), not served by any registry: the app key,
// redirect URL and scope the app signs in with (unused, since no server is contacted).
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
