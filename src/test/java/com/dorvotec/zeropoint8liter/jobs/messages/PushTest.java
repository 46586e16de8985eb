package com.dorvotec.zeropoint8liter.jobs.messages;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.push.gcm.MyGcmListenerService;
import com.dorvotec.zeropoint8liter.model.push.gcm.MyInstanceIDListenerService;
import com.dorvotec.zeropoint8liter.model.push.gcm.RegistrationIntentService;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.HowToUseServiceActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.MessageSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering the device for push, and a received push becoming a notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * No member is signed in by setUp; the tests that need ann call signedIn themselves.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private List<Notification> notifications() {
        // Robolectric's shadow of the notification manager lists every notification posted in this
        // test.
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** Without Google's services the start binds Baidu push and registers the device with its ids as a guest. */
    @Test
    public void startBindsBaiduPushAndRegistersTheDevice() {
        host.launch();
        // Signed out, the launch ends on the sign-in screen, yet the push binding and the device
        // registration have still run.
        assertEquals(LoginActivity.class, host.front().getClass());
        LocaleServiceManager locale = LocaleServiceManager.getInstance(host.app);
        assertNotNull(locale.getPushKey());
        assertNotNull(locale.getBaiduPushUid());
        List<JsonObject> devices = MessageSeed.devices(host.backend);
        assertEquals(1, devices.size());
        // Exactly one device is registered, on the platform code "BAI", with the Baidu uid stored
        // locally as its userId.
        assertEquals("BAI", devices.get(0).get("cloudMessagingPlatform").getAsString());
        assertEquals(locale.getBaiduPushUid(), devices.get(0).get("userId").getAsString());
    }

    /** A signed-in start sends the bound push key with the sign-in, so the member's device can be reached. */
    @Test
    public void signInCarriesThePushKey() {
        long ann = host.signedIn("ann@shop.example", "secret1", "ann");
        host.launch();
        assertEquals(HomeActivity.class, host.front().getClass());
        String key = LocaleServiceManager.getInstance(host.app).getPushKey();
        assertNotNull(key);
        // The push key stored on the device is the token the backend keeps for ann's device, which
        // shows that the sign-in carried it.
        assertEquals(key, MessageSeed.deviceToken(host.backend, ann));
    }

    /** With Google's services: a token refresh registers again, subscribes and reports the new token as a refresh. */
    @Test
    public void gcmTokenRefreshRegistersAgain() throws Exception {
        // The listener service only starts RegistrationIntentService; Robolectric records that
        // start without running it, so the next line can fetch it.
        Robolectric.buildService(MyInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID")).create().startCommand(0, 1);
        Intent registration = shadowOf(host.app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registration.getComponent().getClassName());

        List<Intent> completed = new ArrayList<>();
        // The registration's result arrives as a local broadcast named "registrationComplete",
        // which this receiver collects.
        LocalBroadcastManager.getInstance(host.app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                completed.add(intent);
            }
        }, new IntentFilter("registrationComplete"));
        Robolectric.buildService(RegistrationIntentService.class, registration).create().startCommand(0, 1);
        // Polls up to 250 times, 20 ms apart (about 5 seconds), running the main looper each time,
        // and stops as soon as a broadcast has arrived.
        for (int i = 0; i < 250 && completed.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, completed.size());
        // Fetching the token again with the same sender id and scope must give the token that was
        // reported.
        String token = InstanceID.getInstance(host.app).getToken(host.app.getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        assertEquals(token, completed.get(0).getStringExtra("token"));
        // The result is flagged as a refresh, and the preference sentTokenToServer is set.
        assertTrue(completed.get(0).getBooleanExtra("refresh_token", false));
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(host.app).getBoolean("sentTokenToServer", false));
    }

    /** A GCM message becomes a notification with its text; tapping it while the app runs opens the message list. */
    @Test
    public void gcmMessageBecomesNotificationThatOpensItsPage() {
        host.signedIn("ann@shop.example", "secret1", "ann");
        host.launch();
        // The push carries a code and an alert but no actionId, so the tap address at 456 has no
        // actionId parameter, unlike the one at 499.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "1234567890").putExtra("messageCode", "0911").putExtra("alert", "Our notice.");
        Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);

        List<Notification> all = notifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("Our notice.", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("push://dorvotec?targetPage=Link", tap.getDataString());

        // Starting the tap intent while the app runs shows the message list as the fragment tagged
        // "MESSAGE" in home.
        host.start(tap);
        HomeActivity home = (HomeActivity) host.front();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("MESSAGE"));
    }

    /** A Baidu message carries the same payload as JSON and gets the same notification, ids passed on. */
    @Test
    public void baiduMessageBecomesTheSameNotification() {
        // setPackage limits the broadcast to the app's own receivers, and the payload comes as one
        // JSON string in the "message" extra.
        Intent message = new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(host.app.getPackageName())
                .putExtra("message", "{\"messageCode\":\"0921\",\"actionId\":\"42\",\"alert\":\"bob started following you.\"}");
        host.app.sendBroadcast(message);
        // Runs the queued broadcast on the main looper so the receiver posts its notification
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> all = notifications();
        assertEquals(1, all.size());
        assertEquals("bob started following you.", all.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The JSON's actionId, 42, is passed on into the tap address after the target page.
        assertEquals("push://dorvotec?targetPage=MemberFollowerList&actionId=42", shadowOf(all.get(0).contentIntent).getSavedIntent().getDataString());
    }

    /**
     * A tap on a notification Baidu showed itself goes through the launcher: signed out, the sign-in
     * comes first and holds the page of the payload's message code (LinksTest follows it on).
     */
    @Test
    public void baiduNotificationClickSignsInFirst() {
        // The payload of a notification Baidu showed itself comes in the "custom_content" extra,
        // not in "message".
        host.app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK").setPackage(host.app.getPackageName())
                .putExtra("title", "Welcome").putExtra("custom_content", "{\"messageCode\":\"0900\"}"));
        host.settle();
        assertEquals(LoginActivity.class, host.front().getClass());
        // The sign-in screen holds the intent of the page to open next in EXTRA_MOVE_TO_ACTIVITY;
        // for code 0900 that page is HowToUseServiceActivity.
        Intent then = host.front().getIntent().getParcelableExtra("EXTRA_MOVE_TO_ACTIVITY");
        assertEquals(HowToUseServiceActivity.class.getName(), then.getComponent().getClassName());
    }

    /** A push whose code the app does not know still notifies, and leads to the start page. */
    @Test
    public void unknownMessageCodeLeadsToMain() {
        // The push has no "from" extra and comes in without a launch or a sign-in.
        Robolectric.buildService(MyGcmListenerService.class, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("messageCode", "0999").putExtra("actionId", "5").putExtra("alert", "Hello.")).create().startCommand(0, 1);

        List<Notification> all = notifications();
        assertEquals(1, all.size());
        // Code 0999 is unknown to the app, so the target page is Main, and the actionId 5 is still
        // passed on.
        assertEquals("push://dorvotec?targetPage=Main&actionId=5", shadowOf(all.get(0).contentIntent).getSavedIntent().getDataString());
    }
}
