package com.dorvotec.zeropoint8liter.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorvotec.zeropoint8liter.model.snslinker.wechat.WeChatLinker;

/**
 * The activity WeChat opens (by this fixed name) to return a login or share result. It hands the
 * intent to WeChatLinker, whose onResp handles it, and closes at once.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WeChatLinker linker = WeChatLinker.getInstance(getApplicationContext());
        linker.getCallback().handleIntent(intent, linker);
        finish();
    }
}
