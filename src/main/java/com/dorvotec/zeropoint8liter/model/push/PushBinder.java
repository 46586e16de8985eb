/*
 * Binds the device to one of two push providers and reports through a Completable once a push key
 * has been stored. bind chooses a path. The Baidu path registers this object on RxBus and starts
 * Baidu push work, then waits for onPushKeyReceiveEvent. The GCM path registers a local broadcast
 * receiver and starts RegistrationIntentService. Both paths end in savePushKey, which stores the
 * key through LocaleServiceManager and completes the saved subscriber. unbind tears down the GCM
 * path when a receiver is set, and the Baidu path otherwise.
 */
package com.dorvotec.zeropoint8liter.model.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.baidu.android.pushservice.PushManager;
import com.crashlytics.android.Crashlytics;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.BaiduPushBindEvent;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.push.baidu.Utils;
import com.dorvotec.zeropoint8liter.model.push.gcm.RegistrationIntentService;

import rx.Completable;

/**
 * Binder for receiving push service.<br/>
 * Starts and stops the push service.
 */

public class PushBinder {

    private Context context;
    private BroadcastReceiver receiver;
    private rx.CompletableSubscriber subscriber;


    public PushBinder(Context context) {

        if(context != null) {
            // Keeping the application context avoids holding an activity. If the argument is null,
            // the field stays null.
            this.context = context.getApplicationContext();
        }
    }


    public Completable bind(boolean isBaiduPush) {

        return Completable.create(subscriber -> {

            // The subscriber is kept so a later callback can complete it. A second subscription
            // replaces the first, and the first is then never completed.
            this.subscriber = subscriber;

            if(isBaiduPush) {

                RxBus.register(this);

                PushManager.startWork(context, 0,
                        Utils.getMetaValue(context, "api_key"));
            }
            else{
                startRegistration();
            }
        });
    }

    public void unbind() {

        // A non-null receiver marks the GCM path as active. Otherwise the Baidu path is assumed,
        // and its bus registration and push work are stopped.
        if(receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
        else{
            RxBus.unregister(this);
            PushManager.stopWork(context);
        }
    }


    @Event(BaiduPushBindEvent.class)
    public void onPushKeyReceiveEvent(BaiduPushBindEvent event) {

        LocaleServiceManager.getInstance(context).setBaiduPushUid(event.getUserId());
        savePushKey(event.getPushKey());

        // Unregistering after the first event means later Baidu bind events are ignored until bind
        // runs again.
        RxBus.unregister(this);
    }


    private void savePushKey(String pushKey) {

        LocaleServiceManager.getInstance(context).setPushKey(pushKey);

        // Clearing the subscriber means completion happens at most once per bind, even if another
        // key arrives.
        if(subscriber != null) {
            subscriber.onCompleted();
            subscriber = null;
        }
    }


    // GCM
    private void startRegistration() {

        // A receiver left from an earlier bind is removed first, so two receivers can't both call
        // savePushKey.
        if(receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
        createReceiver();

        LocalBroadcastManager.getInstance(context)
                .registerReceiver(receiver, new IntentFilter("registrationComplete"));

        Intent intent = new Intent(context, RegistrationIntentService.class);
        context.startService(intent);

    }

    private void createReceiver() {

        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                if(intent == null){

                    Crashlytics.logException(new Throwable("gcm intent is null"));

                } else {

                    String action = intent.getAction();

                    if(action.equals("registrationComplete")){

                        // The token is null when registration failed, because
                        // RegistrationIntentService sends this broadcast on failure as well.
                        String token = intent.getStringExtra("token");
                        intent.getBooleanExtra("refresh_token", false);
                        savePushKey(token);

                    } else {
                        // Any other action is logged and still completes the bind, with a null key
                        // stored.
                        Crashlytics.logException(new Throwable("gcm action : " + action));
                        savePushKey(null);
                    }
                }
            }
        };
    }

}
