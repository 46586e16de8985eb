package com.dorvotec.zeropoint8liter.jobs.account;

import android.content.Intent;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.LocaleServiceManager;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.AnotherDomainSignUpProvisionActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AccountSeed;
import backend.MyPageSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Move the account to the other service region from the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class MoveRegionTest {

    private AppHost host;
    private long ann;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        ann = host.signedIn("ann@shop.example", "secret12", "ann");
        host.launch();
        // The top bar's settings button (MainActionbarFragment.clickSetting) starts Settings so:
        host.front().startActivity(new Intent(host.front(), SettingActivity.class));
        host.settle();
        assertEquals(SettingActivity.class, host.front().getClass());
        Ui.tap(host, R.id.rl_edit_profile);
        assertEquals(EditProfileActivity.class, host.front().getClass());
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void pickCountry(ApiEnums.Country country) {
        Ui.tap(host, R.id.bt_country);
        Ui.pickOption(host, host.app.getString(country.labelResourceId));
    }

    /** No account in China yet: the China terms are agreed, an account is made there and used. */
    @Test
    public void moveToChinaAgreesToTheTermsAndSignsUpThere() {
        pickCountry(ApiEnums.Country.CN);
        assertEquals(AnotherDomainSignUpProvisionActivity.class, host.front().getClass());
        Ui.tap(host, R.id.bt_next);
        assertEquals(EditProfileActivity.class, host.front().getClass());
        long china = AccountSeed.idOf(host.backend, "china", "ann@shop.example");
        assertTrue(china > 0);
        assertEquals(1, AccountSeed.provisions(host.backend, "china", "ann@shop.example"));
        assertEquals(Long.valueOf(china), MemberManager.getInstance(host.app).getMemberId());
        assertEquals(ApiEnums.Country.CN, LocaleServiceManager.getInstance(host.app).getServiceCountry());
    }

    /** An account already in China under another nickname: the app signs in there and keeps the country and nickname on its profile. */
    @Test
    public void moveToChinaWithAnAccountThereSignsInThere() {
        long china = AccountSeed.chinaMember(host.backend, "ann@shop.example", "secret12", "annie");
        pickCountry(ApiEnums.Country.CN);
        assertEquals(EditProfileActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(china), MemberManager.getInstance(host.app).getMemberId());
        assertEquals("ann", MyPageSeed.nickname(host.backend, china));
        assertEquals(ApiEnums.Country.CN, LocaleServiceManager.getInstance(host.app).getServiceCountry());
    }

    /** Leaving the China terms without agreeing puts the old country back. */
    @Test
    public void refusingTheTermsKeepsTheCountry() {
        pickCountry(ApiEnums.Country.CN);
        assertEquals(AnotherDomainSignUpProvisionActivity.class, host.front().getClass());
        host.front().onBackPressed();
        host.settle();
        assertEquals(EditProfileActivity.class, host.front().getClass());
        assertEquals(ApiEnums.Country.US, LocaleServiceManager.getInstance(host.app).getServiceCountry());
        assertEquals(-1, AccountSeed.idOf(host.backend, "china", "ann@shop.example"));
    }

    /** A profile saved after the China terms were refused keeps the old country. */
    @Test
    public void savingAfterRefusingTheTermsKeepsTheCountry() {
        pickCountry(ApiEnums.Country.CN);
        host.front().onBackPressed();
        host.settle();
        Ui.type(host, R.id.et_introduction, "Likes creams.");
        Ui.tap(host, R.id.bt_done);
        assertEquals("Likes creams.", MyPageSeed.description(host.backend, ann));
        assertEquals("US", AccountSeed.country(host.backend, ann));
    }
}
