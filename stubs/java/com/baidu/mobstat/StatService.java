// Stand-in for Baidu mobile statistics (com.baidu.mobstat), not served by any registry: no-op;
// events are not sent anywhere.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setAppKey(String appKey) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }
}
