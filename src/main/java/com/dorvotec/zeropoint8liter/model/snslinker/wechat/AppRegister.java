/*
 * Registers the WeChat app ID with the WeChat SDK each time a broadcast arrives, building a fresh
 * IWXAPI from the receiving context every time.
 */
package com.dorvotec.zeropoint8liter.model.snslinker.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(WeChatLinker.APP_ID);
    }

}
