// Stand-in for Baidu push (com.baidu.android.pushservice), not served by any registry: there is
// no push server, so startWork binds locally. It broadcasts the action
// "com.baidu.android.pushservice.action.RECEIVE" to the app's own package, where the app's
// PushMessageReceiver subclass gets onBind with error code 0 and ids made once per install (kept
// in the app's SharedPreferences); stopWork likewise gives it onUnbind.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;
import java.util.UUID;

public class PushManager {

    private static final String PREFERENCES_NAME = "baidu_push_stand_in";

    public static void startWork(Context context, int loginType, String apiKey) {
        if (context == null) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (!pref.contains(PushMessageReceiver.EXTRA_CHANNEL_ID)) {
            Random random = new Random();
            pref.edit()
                    .putString(PushMessageReceiver.EXTRA_APP_ID, String.valueOf(1000000 + random.nextInt(9000000)))
                    .putString(PushMessageReceiver.EXTRA_USER_ID, String.valueOf(Math.abs(random.nextLong())))
                    .putString(PushMessageReceiver.EXTRA_CHANNEL_ID, String.valueOf(Math.abs(random.nextLong())))
                    .commit();
        }
        Intent intent = newReceiveIntent(context, PushMessageReceiver.METHOD_BIND);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, pref.getString(PushMessageReceiver.EXTRA_APP_ID, null));
        intent.putExtra(PushMessageReceiver.EXTRA_USER_ID, pref.getString(PushMessageReceiver.EXTRA_USER_ID, null));
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, pref.getString(PushMessageReceiver.EXTRA_CHANNEL_ID, null));
        context.sendBroadcast(intent);
    }

    public static void stopWork(Context context) {
        if (context == null) {
            return;
        }
        context.sendBroadcast(newReceiveIntent(context, PushMessageReceiver.METHOD_UNBIND));
    }

    private static Intent newReceiveIntent(Context context, String method) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_METHOD, method);
        intent.putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, 0);
        intent.putExtra(PushMessageReceiver.EXTRA_REQUEST_ID, UUID.randomUUID().toString());
        return intent;
    }
}
