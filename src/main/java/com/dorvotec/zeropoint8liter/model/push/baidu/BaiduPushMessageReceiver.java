package com.dorvotec.zeropoint8liter.model.push.baidu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.event.BaiduPushBindEvent;
import com.dorvotec.zeropoint8liter.view.pages.main.ExternalActionHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receiver of Baidu push. A bind result is posted as BaiduPushBindEvent (channel id as the push
 * key, or null when binding failed, so the start never waits forever). A message carries the same
 * payload as a GCM push (JSON with "messageCode", "actionId", "subActionId", "alert") and becomes a
 * notification through ExternalActionHelper; a click on a notification shown by Baidu opens its
 * target page through the launcher.
 */
public class BaiduPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        if (errorCode == 0) {
            RxBus.send(new BaiduPushBindEvent(channelId, userId));
        } else {
            RxBus.send(new BaiduPushBindEvent(null, null));
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        JSONObject payload = parse(message);
        if (payload == null) {
            payload = parse(customContentString);
        }
        if (payload == null) {
            return;
        }
        ExternalActionHelper.sendNotification(
                context.getApplicationContext(),
                ExternalActionHelper.messageCodeToTargetPage(optString(payload, "messageCode")),
                optString(payload, "actionId"),
                optString(payload, "subActionId"),
                optString(payload, "alert"));
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        JSONObject payload = parse(customContentString);
        String targetPage = payload == null ? null : ExternalActionHelper.messageCodeToTargetPage(optString(payload, "messageCode"));
        // Through the launcher, as a GCM notification's push:// link, so that sign-in comes first.
        Intent intent = new Intent(Intent.ACTION_VIEW, ExternalActionHelper.genScheme(
                targetPage,
                payload == null ? null : optString(payload, "actionId"),
                payload == null ? null : optString(payload, "subActionId")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    private static JSONObject parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String optString(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }
}
