package com.dorvotec.zeropoint8liter.jobs.account;

import android.widget.LinearLayout;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.SignUpInfoActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.SignUpProvisionActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.EditProfileActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.AccountSeed;
import backend.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Sign up with e-mail from the login screen: info, terms, profile, then Home. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        host.launch();
        assertEquals(LoginActivity.class, host.front().getClass());
        Ui.tap(host, R.id.bt_continue_with_email);
        Ui.tap(host, R.id.bt_join_with_email);
        assertEquals(SignUpInfoActivity.class, host.front().getClass());
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Types the form; leaving the e-mail field asks the server whether it is taken. */
    private void fill(String email, String password, String again, String nickname) {
        Ui.type(host, R.id.email, email);
        Ui.type(host, R.id.password, password);
        host.settle();
        Ui.type(host, R.id.password_confirm, again);
        Ui.type(host, R.id.nickname, nickname);
    }

    @Test
    public void signUpWithEmailCreatesTheMemberAndOpensHome() {
        fill("new@shop.example", "secret12", "secret12", "newbie");
        assertTrue(Ui.view(host, R.id.bt_done).isEnabled());
        Ui.tap(host, R.id.bt_done);
        assertEquals(SignUpProvisionActivity.class, host.front().getClass());
        int terms = ((LinearLayout) Ui.view(host, R.id.ll_provision)).getChildCount();
        assertTrue(terms > 0);
        // a terms page opens over the list, and backing out of it returns there
        ((LinearLayout) Ui.view(host, R.id.ll_provision)).getChildAt(0).findViewById(R.id.check).performClick();
        assertEquals(WebViewLayerActivity.class, host.settle().getClass());
        host.front().onBackPressed();
        assertEquals(SignUpProvisionActivity.class, host.settle().getClass());
        Ui.tap(host, R.id.bt_next);
        assertEquals(EditProfileActivity.class, host.front().getClass());
        Ui.tap(host, R.id.bt_done);
        assertEquals(HomeActivity.class, host.front().getClass());
        assertTrue(AccountSeed.idOf(host.backend, "global", "new@shop.example") > 0);
        assertEquals(terms, AccountSeed.provisions(host.backend, "global", "new@shop.example"));
        assertTrue(MemberManager.getInstance(host.app).isLogin());
    }

    /** An e-mail already in use is refused as soon as the field is left: the form cannot be sent. */
    @Test
    public void takenEmailKeepsTheFormClosed() {
        Seed.member(host.backend, "ann@shop.example", "secret12", "ann");
        fill("ann@shop.example", "secret12", "secret12", "ann2");
        assertFalse(Ui.view(host, R.id.bt_done).isEnabled());
        Ui.tap(host, R.id.bt_done);
        assertEquals(SignUpInfoActivity.class, host.front().getClass());
    }

    /** Changing a free e-mail to one in use closes the form again, before the field is left. */
    @Test
    public void emailChangedToATakenOneKeepsTheFormClosed() {
        Seed.member(host.backend, "ann@shop.example", "secret12", "ann");
        fill("new@shop.example", "secret12", "secret12", "newbie");
        Ui.type(host, R.id.email, "ann@shop.example");
        Ui.tap(host, R.id.bt_done);
        assertEquals(SignUpInfoActivity.class, host.front().getClass());
    }

    /** A repeated password that differs keeps the form closed. */
    @Test
    public void differentRepeatedPasswordKeepsTheFormClosed() {
        fill("new@shop.example", "secret12", "secret13", "newbie");
        assertFalse(Ui.view(host, R.id.bt_done).isEnabled());
        Ui.tap(host, R.id.bt_done);
        assertEquals(SignUpInfoActivity.class, host.front().getClass());
    }
}
