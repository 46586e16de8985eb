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

/** A3 and X6: signing in with Facebook, Weibo or WeChat from the login screen the launcher ends on. */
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
        long id = SocialSeed.snsMember(host.backend, "global", "0102", "fb-2001", "fay");
        facebookAnswers("fb-2001");
        host.front().findViewById(R.id.bt_continue_with_facebook).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_done).performClick();
        host.settle();

        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(id), MemberManager.getInstance(host.app).getMemberId());
    }

    /** An unknown Facebook account joins with the profile Graph gives for it, then opens home. */
    @Test
    public void facebookJoinWithGraphProfileOpensHome() throws Exception {
        FacebookGraph.install();
        FacebookGraph.answers.put("/me/", "{\"id\":\"fb-new\",\"name\":\"Fiona F\",\"email\":\"fiona@example.com\",\"gender\":\"female\"}");
        int members = SocialSeed.memberCount(host.backend);
        facebookAnswers("fb-new");
        host.front().findViewById(R.id.bt_continue_with_facebook).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_done).performClick();
        host.settle();

        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(members + 1, SocialSeed.memberCount(host.backend));
        assertEquals(MemberManager.getInstance(host.app).getMemberId(), SocialSeed.memberOf(host.backend, "0102", "fb-new"));
    }

    /** When the SDK's FacebookActivity comes up, it answers its caller with a token of snsId. */
    private void facebookAnswers(String snsId) {
        host.app.registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, android.os.Bundle b) {
                if (!a.getClass().getName().equals("com.facebook.FacebookActivity")) return;
                try {
                    Object request = a.getIntent().getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
                    Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
                    java.lang.reflect.Method token = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
                    token.setAccessible(true);
                    AccessToken at = new AccessToken("fb-token-" + snsId, host.app.getString(R.string.facebook_app_id), snsId,
                            Arrays.asList("email", "public_profile", "user_friends"), null, null, null, null);
                    a.setResult(Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) token.invoke(null, request, at)));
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
        host.front().findViewById(R.id.bt_continue_with_weibo).performClick();
        host.settle();
        Activity sso = find(host, WeiboLogInActivity.class);

        Intent answer = new Intent().putExtra("uid", "wb-2002").putExtra("access_token", "wb-token");
        shadowOf(sso).callOnActivityResult(32973, Activity.RESULT_OK, answer);
        host.settle();

        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(id), MemberManager.getInstance(host.app).getMemberId());
    }

    /**
     * An unknown Weibo account would be joined with its Weibo profile; when Weibo does not answer
     * the profile request the app says so, stays on login and nothing is joined.
     */
    @Test
    public void weiboJoinWithoutWeiboProfileIsReported() {
        int members = SocialSeed.memberCount(host.backend);
        host.front().findViewById(R.id.bt_continue_with_weibo).performClick();
        host.settle();
        Intent answer = new Intent().putExtra("uid", "wb-new").putExtra("access_token", "wb-token");
        shadowOf(find(host, WeiboLogInActivity.class)).callOnActivityResult(32973, Activity.RESULT_OK, answer);
        host.settle();

        assertEquals(LoginActivity.class, host.front().getClass());
        assertEquals(String.format(host.app.getString(R.string.dialog_message_has_account_error), "WEIBO"), dialogText());
        assertEquals(members, SocialSeed.memberCount(host.backend));
    }

    /**
     * WeChat answers a sign-in by opening WXEntryActivity with the SendAuth response in the
     * intent's extras: the auth code reaches WeChatLinker, which trades it at WeChat's server; that
     * server cannot be reached here, so the login screen reports the failure and stays.
     */
    @Test
    public void wechatAuthCodeReachesTheLinkerAndAFailedTradeIsReported() {
        host.front().findViewById(R.id.bt_continue_with_wechat).performClick();
        host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_done).performClick();

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code";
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

        assertTrue(host.fronts.contains(WXEntryActivity.class.getName()));
        assertEquals(LoginActivity.class, host.front().getClass());
        assertEquals(String.format(host.app.getString(R.string.dialog_message_fetch_api_error), "WECHAT"), dialogText());
        assertNull(MemberManager.getInstance(host.app).getMemberId());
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
