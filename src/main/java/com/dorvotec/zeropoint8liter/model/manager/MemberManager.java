/*
 * Holds the signed-in member's session in memory: the service token, a member id cut from that
 * token, the login credentials and a banned flag. The credentials are mirrored into a single Realm
 * Account row, so a new instance restores them through loadAccount. The constructor registers with
 * RxBus, so a LogInResultEvent reaches onLoginResult. That stores the token, rebuilds the network
 * managers, reports a user identifier to the crash and analytics SDKs and asks the server for the
 * banned status. performLogout undoes this: it clears the stored account and the token, resets SNS
 * linkage and the banned flag, and removes the user database and the saved profile image URL.
 */
package com.dorvotec.zeropoint8liter.model.manager;

import android.content.Context;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.dorvotec.zeropoint8liter.model.bus.RxBus;
import com.dorvotec.zeropoint8liter.model.bus.annotation.Event;
import com.dorvotec.zeropoint8liter.model.bus.event.LogInResultEvent;
import com.dorvotec.zeropoint8liter.model.manager.db.Account;
import com.dorvotec.zeropoint8liter.model.manager.db.UserDbManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.ConnectNetworkManager;
import com.dorvotec.zeropoint8liter.network.LegacyNetworkManager;
import com.dorvotec.zeropoint8liter.network.NewPayNetworkManager;
import com.dorvotec.zeropoint8liter.network.PayNetworkManager;
import com.dorvotec.zeropoint8liter.network.model.member.BannedStatus;
import com.dorvotec.zeropoint8liter.network.model.member.LogInInfo;
import com.dorvotec.zeropoint8liter.network.requester.member.BannedStatusRequester;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;

public class MemberManager {
    private Context appContext;

    private Realm realm;

    private Long memberId;
    private String serviceToken;
    private LogInInfo logInInfo;
    /**
     * Set asynchronously by the success callback of the banned-status request in onLoginResult, so
     * it can still be false for a short time after login; performLogout resets it.
     */
    private boolean banned;

    /**
     * Volatile so that double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile MemberManager instance;

    public LogInInfo getLogInInfo() {
        return logInInfo;
    }

    public String getServiceToken() {
        return serviceToken;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    /**
     * Login state depends only on a non-empty service token; logInInfo may still hold restored
     * credentials while this returns false.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(serviceToken);
    }

    public boolean isEmailJoin() {
        // True only when the stored SNS code equals DEFAULT; a missing logInInfo or a null code
        // gives false instead of throwing.
        return logInInfo != null && logInInfo.getSnsCode() != null ? logInInfo.getSnsCode().equals(ApiEnums.SnsCode.DEFAULT) : false;
    }

    private MemberManager(Context context) {
        // With a null context the instance is still built and cached, but it has no Realm, loads
        // no account and is not registered on the bus.
        if (context != null) {
            this.appContext = context.getApplicationContext();

            this.realm = UserDbManager.getInstance(appContext).getRealm();

            this.loadAccount();

            RxBus.register(this);
        }
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument.
     */
    public static MemberManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MemberManager.class) {
                if (instance == null) {
                    instance = new MemberManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Once instance is null, the next getInstance builds a new manager, which reloads the Account
     * row and registers on the bus again.
     */
    public void destroy() {
        RxBus.unregister(this);

        instance = null;
    }

    @Event(LogInResultEvent.class)
    public void onLoginResult(LogInResultEvent event) {
        // Storing the token also sets memberId and rebuilds the network managers.
        // updateUserIdentifier then reads the logInInfo already held and falls back to the push
        // key when that has no SNS id.
        updateServiceToken(event.getServiceToken());
        updateUserIdentifier();

        // 밴 상태 체크
        new BannedStatusRequester(appContext).request(
                result -> banned = ((BannedStatus)result).isBanned(),
                result -> {}
        );

        TryBannerManager.getInstance(appContext).destroy();
    }

    /**
     * Runs in one transaction that deletes every Account row and then writes at most one. A null
     * logInInfo or a null SNS code leaves the table empty, so loadAccount restores nothing on the
     * next start.
     */
    public void updateLogInInfo(LogInInfo logInInfo) {
        this.logInInfo = logInInfo;

        realm.beginTransaction();

        realm.delete(Account.class);

        if (logInInfo != null && logInInfo.getSnsCode() != null) {
            Account account = realm.createObject(Account.class);
            account.setSnsCode(logInInfo.getSnsCode().toString());
            account.setId(logInInfo.getSnsId());
            account.setPassword(logInInfo.getPasswd());

            realm.copyToRealm(account);
            realm.commitTransaction();
        } else {
            realm.commitTransaction();
        }
    }

    /**
     * The Account rows are cleared before removeUserDb deletes the database. Because logInInfo is
     * now null, updateUserIdentifier falls back to the push key.
     */
    public void performLogout() {
        updateLogInInfo(null);
        updateServiceToken(null);

        SnsLinkageManager.getInstance(appContext).init();

        updateUserIdentifier();

        // 밴 상태 초기화
        banned = false;

        // 로그아웃 시 유저디비 삭제
        UserDbManager.getInstance(appContext).removeUserDb();

        // 로그아웃 시 프로파일 사진 url 초기화 해줌
        PreferenceManager.getInstance(appContext).put(PreferenceManager.PreferenceKey.ProfileImageUrl, "");
    }

    /**
     * Only the first Account row is read. Its SNS code string is turned back into the enum with
     * getEnum, the reverse of the toString used in updateLogInInfo.
     */
    private void loadAccount() {
        Account account = realm.where(Account.class).findFirst();
        if (account != null) {
            LogInInfo logInInfo = new LogInInfo();
            logInInfo.setSnsCode(ApiEnums.SnsCode.getEnum(account.getSnsCode()));
            logInInfo.setSnsId(account.getId());
            logInInfo.setPasswd(account.getPassword());

            this.logInInfo = logInInfo;
        }
    }

    /**
     * An unchanged token returns early, so the four network managers are not rebuilt. A null
     * current token never matches, so passing null on logout still runs the rest.
     */
    private void updateServiceToken(String serviceToken) {
        if (this.serviceToken != null && this.serviceToken.equals(serviceToken)) {
            return;
        }

        this.serviceToken = serviceToken;

        // The member id is everything from character 33 onward, parsed as a Long. For example, 33
        // prefix characters followed by "12345" give 12345. A token of 33 characters or fewer
        // gives null, and a non-numeric tail makes Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(serviceToken) && serviceToken.length() > 33) {
            memberId = Long.valueOf(serviceToken.substring(33, serviceToken.length()));
        } else {
            memberId = null;
        }

        LegacyNetworkManager.getInstance(appContext).build();
        PayNetworkManager.getInstance(appContext).build();
        NewPayNetworkManager.getInstance(appContext).build();
        ConnectNetworkManager.getInstance(appContext).build();
    }

    /**
     * The identifier is the SNS id, or the push key when that is empty. When the Chinese
     * third-party service flag is on, only the Bugly CrashReport receives it; otherwise
     * Crashlytics, Firebase Analytics and the Facebook AppEventsLogger all do.
     */
    private void updateUserIdentifier() {
        String userIdentifier = null;
        if (logInInfo != null) {
            userIdentifier = logInInfo.getSnsId();
        }
        if (TextUtils.isEmpty(userIdentifier)) {
            userIdentifier = LocaleServiceManager.getInstance(appContext).getPushKey();
        }
        if (LocaleServiceManager.getInstance(appContext).isUseChinese3rdPartyService()) {
            CrashReport.setUserId(userIdentifier);
        } else {
            Crashlytics.setUserIdentifier(userIdentifier);

            FirebaseAnalytics.getInstance(appContext).setUserId(userIdentifier);

            AppEventsLogger.setUserID(userIdentifier);
        }
    }
}
