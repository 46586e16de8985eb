package com.dorvotec.zeropoint8liter.jobs.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.snslinker.facebook.FacebookLogInActivity;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.WeiboLogInActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;
import com.dorvotec.zeropoint8liter.model.snslinker.wechat.WeChatLinker;
import com.dorvotec.zeropoint8liter.wxapi.WXEntryActivity;
import com.facebook.AccessToken;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.SocialSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in with Facebook, Weibo or WeChat from the login screen the launcher ends on. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        host.launch();
        assertEquals(LoginActivity.class, host.front().getClass());
    }

    @After
    public void tearDown() throws Exception {
        host.close();
    }

    static Activity find(AppHost host, Class<?> cls) {
        for (int i = host.stack.size() - 1; i >= 0; i--) if (host.stack.get(i).get().getClass() == cls) return host.stack.get(i).get();
        return null;
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Facebook: after the no-Google-services warning the app opens its Facebook bridge, which runs the
     * SDK's login; the SDK, unable to reach Facebook here, answers cancel and the user stays signed out.
     */
    @Test
    public void facebookSignInRunsTheSdkLoginAndACancelStaysOnLogin() {
        host.front().findViewById(R.id.bt_continue_with_facebook).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_done).performClick();
        host.settle();

        assertTrue(host.fronts.contains(FacebookLogInActivity.class.getName()));
        assertTrue(host.fronts.contains("com.facebook.FacebookActivity"));
        assertEquals(LoginActivity.class, host.front().getClass());
        assertNull(MemberManager.getInstance(host.app).getMemberId());
    }

    /**
     * Facebook's login screen answers with a token, as the SDK's FacebookActivity hands back its
     * LoginClient.Result: the bridge's FacebookCallback receives it and the app signs the member in.
     */
    @Test
    public void facebookSignInOfLinkedMemberOpensHome() throws Exception {
        long id = SocialSeed.snsMember(host.backend, "global", "0102", "fb-1001", "fay");
        facebookAnswers(host, "fb-1001", "fb-token-1001");
        host.front().findViewById(R.id.bt_continue_with_facebook).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_done).performClick();
        host.settle();

        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(id), MemberManager.getInstance(host.app).getMemberId());
    }

    /** An unknown Facebook account joins with the profile Facebook's Graph API gives for its token, then opens home. */
    @Test
    public void facebookJoinWithGraphProfileOpensHome() throws Exception {
        int members = SocialSeed.memberCount(host.backend);
        facebookAnswers(host, "fb-1001", "fb-token-1001");
        host.front().findViewById(R.id.bt_continue_with_facebook).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_done).performClick();
        host.settle();

        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(members + 1, SocialSeed.memberCount(host.backend));
        assertEquals(MemberManager.getInstance(host.app).getMemberId(), SocialSeed.memberOf(host.backend, "0102", "fb-1001"));
        assertEquals("FionaFox", SocialSeed.nickname(host.backend, SocialSeed.memberOf(host.backend, "0102", "fb-1001")));
    }

    /** A token Facebook's Graph API refuses gives no profile: the app says so and joins nothing. */
    @Test
    public void facebookJoinWithRefusedTokenJoinsNothing() throws Exception {
        int members = SocialSeed.memberCount(host.backend);
        facebookAnswers(host, "fb-1001", "fb-token-unknown");
        host.front().findViewById(R.id.bt_continue_with_facebook).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_done).performClick();
        host.settle();

        assertEquals(LoginActivity.class, host.front().getClass());
        assertEquals(String.format(host.app.getString(R.string.dialog_message_has_account_error), "FACEBOOK"), dialogText());
        assertEquals(members, SocialSeed.memberCount(host.backend));
    }

    /** When the SDK's FacebookActivity comes up, it answers its caller with that account's token, as Facebook's login would. */
    static void facebookAnswers(AppHost host, String snsId, String token) {
        host.app.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle b) {
                if (!a.getClass().getName().equals("com.facebook.FacebookActivity")) return;
                try {
                    Object request = a.getIntent().getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
                    Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
                    java.lang.reflect.Method tokenResult = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
                    tokenResult.setAccessible(true);
                    AccessToken at = new AccessToken(token, host.app.getString(R.string.facebook_app_id), snsId,
                            Arrays.asList("email", "public_profile", "user_friends"), null, null, null, null);
                    a.setResult(Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) tokenResult.invoke(null, request, at)));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    /** Weibo's SSO hands back a token of a member of the China domain: the app signs in across domains. */
    @Test
    public void weiboSignInOfChinaMemberOpensHome() {
        long id = SocialSeed.snsMember(host.backend, "china", "0104", "wb-2002", "wei");
        weiboAnswers("wb-2002", "wb-token");

        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(id), MemberManager.getInstance(host.app).getMemberId());
    }

    /**
     * An unknown Weibo account joins with the profile Weibo's API gives for its token and opens
     * home; a token Weibo refuses gets no profile, so the app says so and joins nothing.
     */
    @Test
    public void weiboJoinWithWeiboProfileOpensHome() {
        int members = SocialSeed.memberCount(host.backend);
        weiboAnswers("5001001", "wb-token-unknown");

        assertEquals(LoginActivity.class, host.front().getClass());
        assertEquals(String.format(host.app.getString(R.string.dialog_message_has_account_error), "WEIBO"), dialogText());
        assertEquals(members, SocialSeed.memberCount(host.backend));

        weiboAnswers("5001001", "wb-token-5001001");
        assertEquals(HomeActivity.class, host.front().getClass());
        Long joined = SocialSeed.memberOf(host.backend, "0104", "5001001");
        assertEquals(MemberManager.getInstance(host.app).getMemberId(), joined);
        assertEquals("LinWei", SocialSeed.nickname(host.backend, joined));
    }

    /** Taps Weibo on the login screen; Weibo's SSO answers with this uid and token. */
    private void weiboAnswers(String uid, String token) {
        host.front().findViewById(R.id.bt_continue_with_weibo).performClick();
        host.settle();
        Intent answer = new Intent().putExtra("uid", uid).putExtra("access_token", token);
        shadowOf(find(host, WeiboLogInActivity.class)).callOnActivityResult(32973, Activity.RESULT_OK, answer);
        host.settle();
    }

    /**
     * WeChat answers a sign-in by opening WXEntryActivity with the SendAuth response in the
     * intent's extras: the auth code reaches WeChatLinker, which trades it at WeChat's server. A
     * code WeChat refuses is reported and the login screen stays; a member's code opens home.
     */
    @Test
    public void wechatSignInTradesTheAuthCode() {
        long id = SocialSeed.snsMember(host.backend, "china", "0105", "wx-openid-6001", "mei");
        weChatAnswers("wx-code-unknown");
        assertTrue(host.fronts.contains(WXEntryActivity.class.getName()));
        assertEquals(LoginActivity.class, host.front().getClass());
        assertEquals(String.format(host.app.getString(R.string.dialog_message_fetch_api_error), "WECHAT"), dialogText());
        assertNull(MemberManager.getInstance(host.app).getMemberId());

        weChatAnswers("wx-code-6001");
        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(id), MemberManager.getInstance(host.app).getMemberId());
    }

    /** Taps WeChat on the login screen; the WeChat app answers with this auth code. */
    private void weChatAnswers(String code) {
        host.front().findViewById(R.id.bt_continue_with_wechat).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_done).performClick();

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + WeChatLinker.APP_ID;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        Intent fromWeChat = new Intent(host.app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        host.start(fromWeChat);
    }

    /** Without the WeChat app the login screen says so and stays. */
    @Test
    public void wechatNotInstalledIsReported() {
        host.front().findViewById(R.id.bt_continue_with_wechat).performClick();
        host.settle();

        assertEquals(LoginActivity.class, host.front().getClass());
        assertEquals(String.format(host.app.getString(R.string.dialog_message_not_installed_app), "WECHAT"), dialogText());
    }
}
