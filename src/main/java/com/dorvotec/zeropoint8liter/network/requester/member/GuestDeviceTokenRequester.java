/*
 * Registers this device's push identifiers with the legacy API for a guest, building a form map
 * from the push values LocaleServiceManager currently holds. The map always carries the os entry
 * and carries each other entry only when its source string is non-empty.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class GuestDeviceTokenRequester extends AbstractRequester {

    private Context applicationContext;

    public GuestDeviceTokenRequester(Context context) {
        super(context);
        this.applicationContext = context.getApplicationContext();
    }

    @Override
    protected Call createCall() {
        Map<String, String> parameterMap = new HashMap<>();

        String baiduPushUid = LocaleServiceManager.getInstance(applicationContext).getBaiduPushUid();
        String googlePushToken = LocaleServiceManager.getInstance(applicationContext).getPushKey();
        String cloudMessagingPlatform = null;

        // baiduPushUid takes precedence: when both values are present the platform is BAI, and
        // when neither is, no cloudMessagingPlatform entry is added at all.
        if (!TextUtils.isEmpty(baiduPushUid)) {
            cloudMessagingPlatform = "BAI";
        } else if (!TextUtils.isEmpty(googlePushToken)) {
            cloudMessagingPlatform = "GCM";
        }

        if (!TextUtils.isEmpty(cloudMessagingPlatform)) {
            parameterMap.put("cloudMessagingPlatform", cloudMessagingPlatform);
        }

        // Both identifiers are sent whenever they exist, independently of which platform code was
        // chosen above.
        if (!TextUtils.isEmpty(googlePushToken)) {
            parameterMap.put("deviceToken", googlePushToken);
        }

        if (!TextUtils.isEmpty(baiduPushUid)) {
            parameterMap.put("userId", baiduPushUid);
        }

        parameterMap.put("os", "AND");

        return legacyNetworkManager.getApi().registGuestDeviceToken(parameterMap);
    }
}
