package com.dorvotec.zeropoint8liter.jobs.account;

import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.db.Account;
import com.dorvotec.zeropoint8liter.model.manager.db.UserDbManager;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.SignUpInfoActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.AccountSeed;
import backend.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign in with e-mail and reset the password, from the login screen the launcher ends on. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        host.launch();
        assertEquals(LoginActivity.class, host.front().getClass());
        Ui.tap(host, R.id.bt_continue_with_email);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void signIn(String id, String password) {
        Ui.type(host, R.id.et_id, id);
        Ui.type(host, R.id.et_password, password);
        Ui.tap(host, R.id.bt_login_with_email);
    }

    /** Right e-mail and password: Home, and the account is kept for the next start. */
    @Test
    public void signInWithEmailOpensHomeAndKeepsTheAccount() {
        long id = Seed.member(host.backend, "ann@shop.example", "secret12", "ann");
        signIn("ann@shop.example", "secret12");
        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(id), MemberManager.getInstance(host.app).getMemberId());
        Account kept = UserDbManager.getInstance(host.app).getRealm().where(Account.class).findFirst();
        assertNotNull(kept);
        assertEquals("ann@shop.example", kept.getId());
    }

    /** A wrong password shows the server's message and stays on the login screen, signed out. */
    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Seed.member(host.backend, "ann@shop.example", "secret12", "ann");
        signIn("ann@shop.example", "wrong999");
        assertEquals(LoginActivity.class, host.front().getClass());
        assertEquals("Wrong password.", Ui.alert());
        assertFalse(MemberManager.getInstance(host.app).isLogin());
    }

    /** An empty e-mail sends nothing. */
    @Test
    public void emptyEmailSendsNothing() {
        signIn("", "secret12");
        assertEquals(LoginActivity.class, host.front().getClass());
        assertNull(Ui.alert());
        assertFalse(MemberManager.getInstance(host.app).isLogin());
    }

    /** No account anywhere: the alert offers sign-up, whose confirm opens the sign-up form with the typed e-mail. */
    @Test
    public void unknownEmailOffersSignUp() {
        signIn("new@shop.example", "secret12");
        assertNotNull(Ui.alert());
        Ui.tapDialog(host, R.id.bt_done);
        assertEquals(SignUpInfoActivity.class, host.front().getClass());
        assertEquals("new@shop.example", ((TextView) host.front().findViewById(R.id.email)).getText().toString());
    }

    /** An account that exists only on the China server signs in there from the global app. */
    @Test
    public void accountOfTheOtherRegionSignsInThere() {
        long id = AccountSeed.chinaMember(host.backend, "li@shop.example", "secret12", "li");
        signIn("li@shop.example", "secret12");
        assertEquals(HomeActivity.class, host.front().getClass());
        assertEquals(Long.valueOf(id), MemberManager.getInstance(host.app).getMemberId());
    }

    /** The e-mail typed in the dialog gets a reset mail whose link sets a new password. */
    @Test
    public void resetPasswordSendsAMail() {
        long id = Seed.member(host.backend, "ann@shop.example", "secret12", "ann");
        Ui.tap(host, R.id.bt_dialog_find_password);
        Ui.typeDialog(R.id.et_email, "ann@shop.example");
        Ui.tapDialog(host, R.id.bt_done);
        List<JsonObject> mails = AccountSeed.outbox(host.backend);
        assertEquals(1, mails.size());
        assertEquals("ann@shop.example", mails.get(0).get("to").getAsString());
        assertTrue(mails.get(0).get("link").getAsString().contains("/reset/" + AccountSeed.resetCode(host.backend, id)));
        assertNull(Ui.alert());
    }

    /** An e-mail no account uses closes the dialog and shows the server's message. */
    @Test
    public void resetPasswordForUnknownEmailShowsTheMessage() {
        Ui.tap(host, R.id.bt_dialog_find_password);
        Ui.typeDialog(R.id.et_email, "nobody@shop.example");
        Ui.tapDialog(host, R.id.bt_done);
        assertEquals("No account uses this e-mail.", Ui.alert());
        assertTrue(AccountSeed.outbox(host.backend).isEmpty());
    }
}
