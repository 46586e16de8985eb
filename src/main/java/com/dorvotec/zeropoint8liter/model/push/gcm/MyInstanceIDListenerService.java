/*
 * Runs RegistrationIntentService again whenever the instance ID token is refreshed, setting
 * refresh_token so the completion broadcast marks the refresh.
 */
package com.dorvotec.zeropoint8liter.model.push.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {

        Intent intent = new Intent(this, RegistrationIntentService.class);
        intent.putExtra("refresh_token", true);
        startService(intent);
    }
}
