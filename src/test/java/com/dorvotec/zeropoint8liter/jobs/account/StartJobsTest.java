package com.dorvotec.zeropoint8liter.jobs.account;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.AccountSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's guest registration, auto sign-in and the other region's server as fallback. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A stored account that lives only on the China server signs in there and the app switches to China. */
    @Test
    public void storedAccountOfTheOtherRegionSignsInThereAndSwitchesCountry() {
        long id = AccountSeed.chinaMember(host.backend, "li@shop.example", "secret12", "li");
        long global = host.signedIn("li@shop.example", "secret12", "li");
        AccountSeed.remove(host.backend, global);
        host.launch();
        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(id), MemberManager.getInstance(host.app).getMemberId());
        assertEquals(ApiEnums.Country.CN, LocaleServiceManager.getInstance(host.app).getServiceCountry());
    }

    /** Without a stored account the device registers as a guest with its push token and the launcher ends on the login screen. */
    @Test
    public void withoutAccountTheDeviceIsRegisteredAsGuest() {
        assertEquals(LoginActivity.class, host.launch().getClass());
        List<JsonObject> devices = AccountSeed.devices(host.backend);
        assertEquals(1, devices.size());
        assertTrue(devices.get(0).toString(), devices.get(0).has("cloudMessagingPlatform"));
        assertFalse(MemberManager.getInstance(host.app).isLogin());
    }

    /** A stored password the server no longer accepts fails on both servers: guest, then the login screen. */
    @Test
    public void storedAccountWithStalePasswordEndsOnLoginAsGuest() {
        long id = host.signedIn("ann@shop.example", "secret12", "ann");
        AccountSeed.setPassword(host.backend, id, "changed99");
        host.launch();
        assertEquals(LoginActivity.class, host.front().getClass());
        assertFalse(MemberManager.getInstance(host.app).isLogin());
        assertEquals(1, AccountSeed.devices(host.backend).size());
    }

    /** A phone with a Chinese SIM starts in China: the launcher ends on the login screen with its Weibo and WeChat sign-ins. */
    @Test
    public void chineseSimStartsOnTheLoginScreenOfChina() {
        shadowOf((TelephonyManager) host.app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("cn");
        Activity login = host.launch();
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(ApiEnums.Country.CN, LocaleServiceManager.getInstance(host.app).getServiceCountry());
        assertEquals(View.VISIBLE, login.findViewById(R.id.bt_continue_with_weibo).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.bt_continue_with_wechat).getVisibility());
    }
}
