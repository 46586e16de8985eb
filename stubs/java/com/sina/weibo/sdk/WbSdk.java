// Stand-in for the Weibo SDK (com.sina.weibo.sdk), not served by any registry: nothing to set up,
// nothing is contacted.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    public static void install(Context context, AuthInfo authInfo) {
    }
}
