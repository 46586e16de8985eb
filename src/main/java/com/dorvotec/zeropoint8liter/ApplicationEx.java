/*
 * An Application that starts crash reporting and debugging tools when the process starts and
 * watches every activity's creation and destruction. Whenever an activity is created while the
 * list of tracked activity names is empty, it sets up its managers and loads the version, tuuid
 * and session; when a destroy leaves that list empty, it releases the network managers and helpers
 * and trims image memory. The tuuid and session are read from preferences, generated if missing,
 * and saved back through the synchronized update methods. Inflow tracking info can replace the
 * tuuid.
 */
package com.dorvotec.zeropoint8liter;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.model.manager.TryBannerManager;
import com.dorvotec.zeropoint8liter.model.manager.db.UserDbManager;
import com.dorvotec.zeropoint8liter.model.wrapper.AnalyticsWrapper;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.ConnectNetworkManager;
import com.dorvotec.zeropoint8liter.network.LegacyNetworkManager;
import com.dorvotec.zeropoint8liter.network.NewPayNetworkManager;
import com.dorvotec.zeropoint8liter.network.PayNetworkManager;
import com.dorvotec.zeropoint8liter.network.model.analytics.SiteTrackingInflowInfo;
import com.dorvotec.zeropoint8liter.network.util.StethoUtils;
import com.dorvotec.zeropoint8liter.view.common.helper.GroupCodeHelper;
import com.dorvotec.zeropoint8liter.view.pages.main.MainActivity;
import com.dorvotec.zeropoint8liter.view.widget.TimeView;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.UUID;

public class ApplicationEx extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    private String version;

    private String tuuid;

    private String session;

    private ApiEnums apiEnums;

    private UserDbManager userDbManager;

    private LocaleServiceManager localeServiceManager;

    private MemberManager memberManager;

    private LegacyNetworkManager legacyNetworkManager;

    private PayNetworkManager payNetworkManager;

    private NewPayNetworkManager newPayNetworkManager;

    private ConnectNetworkManager connectNetworkManager;

    private GroupCodeHelper groupCodeHelper;

    private AnalyticsWrapper analyticsWrapper;

    /**
     * Simple class names of live activities, excluding MainActivity. An ArrayList allows
     * duplicates, so two live instances of one class give two entries. Whether it is empty decides
     * both setup in onActivityCreated and teardown in onActivityDestroyed.
     */
    private ArrayList<String> activityNames;

    /**
     * Set through updateSiteTrackingInflowInfo and reset to null when the last tracked activity is
     * destroyed.
     */
    private SiteTrackingInflowInfo siteTrackingInflowInfo;

    public String getVersion() {
        return version;
    }

    public String getTuuid(){
        return tuuid;
    }

    public String getSession(){
        return session;
    }

    public SiteTrackingInflowInfo getSiteTrackingInflowInfo() {
        return siteTrackingInflowInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        StethoUtils.initializeWithDefaults(this);
        registerActivityLifecycleCallbacks(this);
        // The builder has no detections enabled, so this installs a VM policy that checks nothing
        // and replaces any earlier VM policy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    @Override
    public void onTerminate() {
        // Unregisters first, so no lifecycle callback can rebuild fields while they are being
        // released below.
        this.unregisterActivityLifecycleCallbacks(this);
        apiEnums = null;
        if(analyticsWrapper != null){
            analyticsWrapper.destroy();
            analyticsWrapper = null;
        }
        if(activityNames != null) {
            activityNames.clear();
            activityNames = null;
        }
        if(memberManager != null){
            memberManager.destroy();
            memberManager = null;
        }

        if(localeServiceManager != null){
            localeServiceManager.destroy();
            localeServiceManager = null;
        }

        if(userDbManager != null){
            userDbManager.destroy();
            userDbManager = null;
        }
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 메모리가 없는 경우 글라이드의 메모리를 정리한다.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }

    public int getActivityCount() {
        // Returns 0 before the first activity is created and after onTerminate. MainActivity is
        // never counted, so an app showing only MainActivity reports 0.
        return null == activityNames ? 0 : activityNames.size();
    }

    /**
     * Passing null clears the info but keeps the current tuuid. Info with an empty tuuid also
     * keeps the current tuuid, because updateTuuid ignores empty input.
     */
    public synchronized void updateSiteTrackingInflowInfo(SiteTrackingInflowInfo siteTrackingInflowInfo) {
        this.siteTrackingInflowInfo = siteTrackingInflowInfo;
        if (siteTrackingInflowInfo != null) {
            updateTuuid(siteTrackingInflowInfo.getTuuid());
        }
    }

    /**
     * Empty or null input changes nothing and returns false. Otherwise the field is set before
     * saving, so the in-memory value changes even if the save fails or throws; the result is the
     * preference put's result, or false after a printed exception.
     */
    public synchronized boolean updateTuuid(String tuuid) {
        boolean retVal = false;
        if(!TextUtils.isEmpty(tuuid)) {
            this.tuuid = tuuid;
            try {
                retVal = PreferenceManager.getInstance(this).put(PreferenceManager.PreferenceKey.Tuuid, tuuid);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                return retVal;
            }
        }
        return retVal;
    }

    /**
     * Only the result of saving the session is returned. The timestamp is saved afterwards and its
     * result is ignored. If the first put throws, no timestamp is written.
     */
    public synchronized boolean updateSession(String session) {
        boolean retVal = false;
        if(!TextUtils.isEmpty(session)) {
            this.session = session;
            try {
                retVal = PreferenceManager.getInstance(this).put(PreferenceManager.PreferenceKey.Session, session);
                PreferenceManager.getInstance(this).put(PreferenceManager.PreferenceKey.SessionTimeStamp, System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                return retVal;
            }
        }
        return retVal;
    }

    public String genSession() {
        // A random UUID has 36 characters, 4 of them hyphens, so the result is 32 lowercase hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    private void loadVersion() {
        try {
            // If the lookup throws, version keeps its old value, which is null on the first load.
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadTuuid(){
        String tuuid = PreferenceManager.getInstance(this).get(
                PreferenceManager.PreferenceKey.Tuuid, "");
        if(TextUtils.isEmpty(tuuid)){
            // A missing tuuid is generated in the same 32-character format as genSession and saved
            // through updateTuuid.
            updateTuuid(UUID.randomUUID().toString().replace("-","").toLowerCase());
        }else{
            this.tuuid = tuuid;
        }
    }

    private void loadSession(){
        String session = PreferenceManager.getInstance(this).get(
                PreferenceManager.PreferenceKey.Session, "");

        // Without a stored session, a new one is generated and saved, which also records a
        // timestamp.
        if(TextUtils.isEmpty(session)){
            updateSession(genSession());
        }else{
            this.session = session;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (null == activityNames) {
            activityNames = new ArrayList<>();
        }

        // Setup runs whenever the list is empty, not only on the first activity. MainActivity is
        // never added, so a MainActivity followed by another activity runs this block twice. It
        // also rebuilds the managers that teardown set to null.
        if (activityNames.isEmpty()) {
            apiEnums = new ApiEnums();
            apiEnums.registerTypeConverter();
            userDbManager = UserDbManager.getInstance(this);
            localeServiceManager = LocaleServiceManager.getInstance(this);
            analyticsWrapper = AnalyticsWrapper.getInstance(this);
            memberManager = MemberManager.getInstance(this);
            loadVersion();
            loadTuuid();
            loadSession();
            legacyNetworkManager = LegacyNetworkManager.getInstance(this);
            payNetworkManager = PayNetworkManager.getInstance(this);
            newPayNetworkManager = NewPayNetworkManager.getInstance(this);
            connectNetworkManager = ConnectNetworkManager.getInstance(this);
            groupCodeHelper = GroupCodeHelper.getInstance(this);
        }

        // MainActivity is left out of the list, so its lifetime never keeps managers alive or
        // delays teardown.
        if (null != activity
                && !(activity instanceof MainActivity)) {
            if(activityNames != null) {
                synchronized (ApplicationEx.this) {
                    activityNames.add(activity.getClass().getSimpleName());
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove(Object) drops only the first matching name, so each destroyed instance removes
        // one entry.
        if (null != activity && null != activityNames) {
            synchronized (ApplicationEx.this) {
                activityNames.remove(activity.getClass().getSimpleName());
            }
        }

        // Runs after any destroy that leaves the list empty, including MainActivity's destroy
        // while no other activity is tracked. Fields set to null here are fetched again on the
        // next creation that finds the list empty.
        if (null != activityNames && activityNames.size() <= 0) {
            siteTrackingInflowInfo = null;
            if(legacyNetworkManager != null) {
                legacyNetworkManager.destroy();
                legacyNetworkManager = null;
            }
            if(payNetworkManager != null){
                payNetworkManager.destroy();
                payNetworkManager = null;
            }
            if(newPayNetworkManager != null) {
                newPayNetworkManager.destroy();
                newPayNetworkManager = null;
            }
            if (connectNetworkManager != null) {
                connectNetworkManager.destroy();
                connectNetworkManager = null;
            }
            if (groupCodeHelper != null) {
                groupCodeHelper.destroy();
                groupCodeHelper = null;
            }
            TryBannerManager.getInstance(this).destroy();
            TimeView.destroy();

            // 모든 엑티비티가 삭제되면 글라이드의 메모리를 정리한다.
            Glide.get(this).trimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE);
            // analyticsWrapper is not released in this teardown, so it is still set here if the
            // setup block has run.
            analyticsWrapper.updateDebugMode(this);
        }
    }


}
