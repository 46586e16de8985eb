/*
 * Obtains a GCM token in the background and subscribes it to every topic in topics. It records
 * success or failure in the default SharedPreferences under sentTokenToServer. It then broadcasts
 * registrationComplete locally, with the token (null on failure) and the refresh_token flag copied
 * from the starting intent. PushBinder's receiver listens for that broadcast to finish a bind.
 */
package com.dorvotec.zeropoint8liter.model.push.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.dorvotec.zeropoint8liter.R;
import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

public class RegistrationIntentService extends IntentService{

    private static final String[] topics = {"global"};

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String token = null;

        try {
            // registrationGenerating is sent before the token request, but PushBinder's receiver
            // filters only for registrationComplete.
            LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(new Intent("registrationGenerating"));

            // Default Sender id : @string/gcm_defaultSenderId
            InstanceID instanceID = InstanceID.getInstance(this);
            token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE,
                    null);

            onTokenObtained(token);

            // Subscribing can throw IOException, which the catch below handles. A token can then
            // be obtained while sentTokenToServer is set to false, and the broadcast still carries
            // that token.
            subscribeTopics(token);

            sharedPreferences.edit()
                    .putBoolean("sentTokenToServer", true)
                    .apply();

        } catch (Exception e) {

            sharedPreferences.edit()
                    .putBoolean("sentTokenToServer", false)
                    .apply();
        }


        // This runs after both success and failure, so a waiting binder always gets a completion
        // broadcast.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", token);

        // A null intent, possible for a restarted IntentService, leaves refresh_token out of the
        // broadcast.
        if(intent != null){
            boolean isRefresh = intent.getBooleanExtra("refresh_token", false);
            registrationComplete.putExtra("refresh_token", isRefresh);
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private void onTokenObtained(String token) {
    }

    private void subscribeTopics(String token) throws IOException {

        GcmPubSub pubSub = GcmPubSub.getInstance(this);

        // With topics set to {"global"}, this makes a single subscription to "/topics/global".
        for(String topic : topics) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }


}
