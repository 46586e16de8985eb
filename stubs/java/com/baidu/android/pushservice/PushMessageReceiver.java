// Stand-in for Baidu push (com.baidu.android.pushservice), not served by any registry: the base
// of the app's push receiver. onReceive turns the broadcasts into the callbacks: the action
// "com.baidu.android.pushservice.action.RECEIVE" (sent by the stand-in PushManager) into onBind /
// onUnbind, "com.baidu.android.pushservice.action.MESSAGE" into onMessage (extras "message",
// "custom_content"), "com.baidu.android.pushservice.action.notification.CLICK" into
// onNotificationClicked (extras "title", "description", "custom_content"). Every callback does
// nothing unless the subclass overrides it.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    static final String METHOD_BIND = "method_bind";
    static final String METHOD_UNBIND = "method_unbind";
    static final String EXTRA_METHOD = "method";
    static final String EXTRA_ERROR_CODE = "error_code";
    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_USER_ID = "user_id";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    static final String EXTRA_REQUEST_ID = "request_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_RECEIVE:
                int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
                String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
                if (METHOD_BIND.equals(intent.getStringExtra(EXTRA_METHOD))) {
                    onBind(context, errorCode, intent.getStringExtra(EXTRA_APP_ID),
                            intent.getStringExtra(EXTRA_USER_ID), intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
                } else if (METHOD_UNBIND.equals(intent.getStringExtra(EXTRA_METHOD))) {
                    onUnbind(context, errorCode, requestId);
                }
                break;
            case ACTION_MESSAGE:
                onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
                break;
            case ACTION_CLICK:
                onNotificationClicked(context, intent.getStringExtra("title"),
                        intent.getStringExtra("description"), intent.getStringExtra("custom_content"));
                break;
            default:
                break;
        }
    }

    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
    }

    public void onUnbind(Context context, int errorCode, String requestId) {
    }

    public void onMessage(Context context, String message, String customContentString) {
    }

    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
    }
}
