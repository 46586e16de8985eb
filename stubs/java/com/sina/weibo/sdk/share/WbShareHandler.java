// Stand-in for the Weibo SDK (com.sina.weibo.sdk.share), not served by any registry: the Weibo
// app is never opened, so shareMessage delivers nothing. A result intent handed to the
// activity's onNewIntent reaches doResultIntent: the int extra "_weibo_resp_errcode" 0 is a
// success, 1 a cancel, anything else (or none) a failure.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private static final String EXTRA_ERRCODE = "_weibo_resp_errcode";

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (callback == null) {
            return;
        }
        int errCode = intent == null ? -1 : intent.getIntExtra(EXTRA_ERRCODE, -1);
        if (errCode == 0) {
            callback.onWbShareSuccess();
        } else if (errCode == 1) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
