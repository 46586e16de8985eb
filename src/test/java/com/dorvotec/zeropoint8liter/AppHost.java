/*
 * Builds one fresh app process inside Robolectric for a test and drives it the way the Android
 * system would. The constructor clears static state left by earlier tests, installs the https
 * wrapper, starts the backend as proxy, sets the server preference, and then records every resumed
 * activity in fronts. launch and start send an intent and call settle, which loops over the main
 * looper, brings each started intent up through bringUp and tears down finishing activities
 * through finish. settle keeps stack ordered with the front activity last. forResult links an
 * activity started for a result to the one under it, so finish can hand the result down; close
 * ends the run by destroying the activities and stopping the backend.
 */
package com.dorvotec.zeropoint8liter;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.manager.db.Account;
import com.dorvotec.zeropoint8liter.model.manager.db.UserDbManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;
import backend.Seed;
import io.realm.Realm;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric as Android would: the backend replacement on localhost as the
 * JVM's HTTP and HTTPS proxy, https connections that behave as Android's (AndroidHttps), the
 * app's own ConnectServer preference on QA, the launcher started by its MAIN/LAUNCHER intent, and
 * every activity the app starts brought up in turn.
 */
public class AppHost {

    /**
     * Class names relative to the app package. The constructor nulls a static field named instance
     * in each, so every class listed needs such a field or the constructor throws
     * NoSuchFieldException.
     */
    private static final String[] SINGLETONS = {
            "model.bus.RxBus", "model.wrapper.AnalyticsWrapper", "model.snslinker.SnsApiWrapper",
            "model.snslinker.facebook.FacebookLinker", "model.snslinker.weibo.WeiboLinker",
            "model.snslinker.wechat.WeChatLinker", "model.snslinker.wechat.network.WechatNetworkManager",
            "model.snslinker.instagram.InstagramLinker", "model.permission.Permission",
            "model.manager.PreferenceManager", "model.manager.BuyBannerManager", "model.manager.PromotionManager",
            "model.manager.TryBannerManager", "model.manager.LocaleServiceManager", "model.manager.db.UserDbManager",
            "model.manager.MemberManager", "network.ConnectNetworkManager", "network.LegacyNetworkManager",
            "network.PayNetworkManager", "network.NewPayNetworkManager", "network.requester.member.ContactFriendRequester",
            "network.requester.member.FacebookFriendRequester", "network.requester.member.LogInRequester",
            "view.common.helper.GroupCodeHelper"};

    public final Backend backend;
    public final Application app;
    /**
     * Controllers of the live activities, oldest first; the last entry is the front screen, and
     * bringUp, finish and close all depend on that order.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Class name of each activity every time it is resumed, in order and with repeats, so a test
     * can see the path of screens.
     */
    public final List<String> fronts = new ArrayList<>();
    /**
     * Activities started with a request code; finish removes an activity from here when it hands
     * its result to the activity under it.
     */
    private final Set<Activity> forResult = new HashSet<>();
    private boolean print;

    public AppHost(boolean print) throws Exception {
        this.print = print;
        // A new process starts without these: the app's singletons, the Realm stand-in's context
        // and RxJava's timers outlive Robolectric's per-test application.
        for (String singleton : SINGLETONS) {
            // Nulled before anything below touches the app, so getInstance calls made from here on
            // build new objects bound to this test's application.
            forget(Class.forName("com.dorvotec.zeropoint8liter." + singleton), "instance");
        }
        forget(Realm.class, "applicationContext");
        // Shutting down and restarting RxJava's schedulers drops timers and threads left by a
        // previous test's app.
        rx.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.start();
        // Done before the backend is used, so every https connection the app opens afterwards goes
        // through the wrapper.
        AndroidHttps.install();
        backend = Backend.start();
        backend.useAsProxy();
        app = RuntimeEnvironment.getApplication();
        // Stored before launch so the launcher reads QA as its server choice on its first start.
        PreferenceManager.getInstance(app).put(PreferenceManager.PreferenceKey.ConnectServer, Features.ConnectServer.QA.name());
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {
                // Recorded on resume, so an activity that comes back to the front after another
                // finishes is added again.
                fronts.add(a.getClass().getName());
                if (AppHost.this.print) System.out.println("front: " + a.getClass().getName());
            }
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    /**
     * Seeds an e-mail member in the backend and keeps its account in the app's store as a past
     * sign-in would, so that the launcher signs in with it.
     */
    public long signedIn(String email, String password, String nickname) {
        // The backend seeding comes first and gives the id returned to the caller. The Realm
        // record then holds only the SNS code, the e-mail as id and the plain password.
        long id = Seed.member(backend, email, password, nickname);
        Realm realm = UserDbManager.getInstance(app).getRealm();
        realm.beginTransaction();
        Account account = realm.createObject(Account.class);
        account.setSnsCode(ApiEnums.SnsCode.DEFAULT.toString());
        account.setId(email);
        account.setPassword(password);
        realm.commitTransaction();
        return id;
    }

    /** Starts the manifest's launcher activity with the MAIN/LAUNCHER intent and settles. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<android.content.pm.ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Takes the first activity that answers the launcher intent; found.get(0) throws if the
        // manifest declares none.
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        return start(main);
    }

    public Activity start(Intent intent) {
        // Android requires this flag when an activity is started from a non-activity context such
        // as the application.
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return settle();
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and the background work until nothing changes, bringing up started activities. */
    @SuppressWarnings("unchecked")
    public Activity settle() {
        // Two clocks run here. quietSince restarts on each change and ends the loop after 1500 ms
        // without one, while end caps the whole loop at 20 s, so an app that keeps starting or
        // finishing screens still returns. Example: a launcher that starts a main screen after 300
        // ms ends the loop about 1.5 s after the main screen comes up.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end) {
            boolean changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            // Only one started intent is handled per pass. Any further ones wait for the next
            // pass, which follows at once because this one counts as a change.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                bringUp(next, requestCode(next));
                changed = true;
            }
            // Walked top-down so that a finishing top activity is removed first and finish sees
            // the right activity under it.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    finish(c);
                    changed = true;
                }
            }
            if (changed) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            }
            // The pause gives background threads time to post work to the main looper before the
            // next idle.
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        return front();
    }

    /** The request code the intent was started with: -1 for a plain startActivity. */
    private int requestCode(Intent started) {
        ShadowActivity.IntentForResult r;
        // Drains the for-result queue until the entry whose intent is this same object. Entries
        // before it are discarded, and -1 comes back if none matches.
        while ((r = shadowOf(app).getNextStartedActivityForResult()) != null) {
            if (r.intent == started) return r.requestCode;
        }
        return -1;
    }

    private void bringUp(Intent intent, int requestCode) {
        ComponentName cn = intent.getComponent();
        // An implicit intent gets the component the package manager resolves; if none resolves, cn
        // stays null.
        if (cn == null) {
            android.content.pm.ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            cn = ri == null ? null : new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        // Intents for other apps, or with no handler, are dropped, as none of their activities can
        // be built here.
        if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
            if (print) System.out.println("outside: " + intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int flags = intent.getFlags();
        // Scans from the top for how the flags treat the current stack. CLEAR_TASK marks every
        // activity of another class as finishing; these stay on the stack until settle's next pass
        // finishes them. An activity of the same class with CLEAR_TOP, SINGLE_TOP or
        // REORDER_TO_FRONT is reused. For example, with stack [Main, Setting, Edit] and Setting
        // started with CLEAR_TOP, Edit is finished and Setting gets the intent through newIntent.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            boolean same = c.get().getClass() == cls;
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !same) {
                c.get().finish();
            } else if (same && (flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) != 0) {
                for (int j = stack.size() - 1; j > i; j--) {
                    if ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) == 0) stack.get(j).get().finish();
                }
                // Removes the activities just marked. Finishing the one above c resumes c, which
                // is why c is paused again before newIntent, keeping Android's pause, new intent,
                // resume order.
                finishFinishing();
                if ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
                    // Moved to the end, keeping the rule that the last entry is the front.
                    stack.remove(c);
                    stack.add(c);
                }
                c.pause().newIntent(intent).resume();
                return;
            }
        }
        ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // A finishing previous activity is skipped here and left to the finish pass, which pauses
        // and stops it itself.
        if (prev != null && !prev.get().isFinishing()) prev.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        // Keyed by the Activity object, since finish looks up the result target by the activity it
        // closes.
        if (requestCode >= 0) forResult.add(c.get());
        // setup runs the new activity through create, start and resume before the previous one is
        // stopped, the order Android uses when one screen covers another.
        c.setup();
        if (prev != null && !prev.get().isFinishing()) prev.stop();
    }

    private void finishFinishing() {
        // Top-down, for the same reason as in settle.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) finish(stack.get(i));
        }
    }

    private void finish(ActivityController<? extends Activity> c) {
        int i = stack.indexOf(c);
        // Taken before removal. Only the top activity, with something left under it, hands its
        // result down and brings that one back.
        boolean top = i == stack.size() - 1;
        stack.remove(c);
        Activity a = c.get();
        if (top && !stack.isEmpty()) {
            ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
            Intent result = shadowOf(a).getResultIntent();
            int code = shadowOf(a).getResultCode();
            // The result reaches the activity under it before that one is restarted and resumed,
            // as Android delivers onActivityResult before onResume.
            if (forResult.remove(a)) shadowOf(under.get()).receiveResult(a.getIntent(), code, result);
            // The activity may already be paused; the exception from pausing it twice is ignored.
            try { c.pause(); } catch (RuntimeException alreadyPaused) { }
            under.restart().resume();
        } else {
            try { c.pause(); } catch (RuntimeException alreadyPaused) { }
        }
        // Stopped and destroyed whatever its place in the stack, so its own teardown runs.
        c.stop().destroy();
    }

    /** Draws the screen in front into a PNG under target/. */
    public File screenshot(String name) throws Exception {
        Activity a = front();
        View root = a.getWindow().getDecorView();
        // A decor view not yet laid out reports 0, so 720 by 1280 pixels is used instead of an
        // empty bitmap.
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; FileOutputStream throws otherwise.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Closes every screen, top first, as a user leaving the app would, so that the app's own
     * teardown of its clients and timers runs before the next test; then stops the backend.
     */
    public void close() {
        // Top first, with each step in its own try, so one activity failing to pause, stop or
        // destroy does not keep the others from closing.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            try { c.pause(); } catch (RuntimeException alreadyPaused) { }
            try { c.stop(); } catch (RuntimeException alreadyStopped) { }
            try { c.destroy(); } catch (RuntimeException notClosing) { } // must not hide the test's own result
        }
        stack.clear();
        // Stopped last, after the activities' teardown may still have talked to it.
        backend.stop();
    }

    private static void forget(Class<?> owner, String field) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        // A null target is allowed only because the field is static; the value set is null.
        f.set(null, null);
    }

    public Context context() {
        return app;
    }
}
