/*
 * Tests account tasks started from the Settings screen against the backend replacement, with one
 * signed-in member per test. setUp builds a fresh AppHost, seeds and stores the member, launches
 * the app and opens Settings the way the top bar does. Each test then drives the screens through
 * Ui and checks up to three places: what the backend recorded through AccountSeed, the Account
 * kept in the app's Realm store, and what the screens show. tearDown closes the host so the app's
 * teardown runs and the backend stops before the next test builds its own.
 */
package com.dorvotec.zeropoint8liter.jobs.account;

import android.view.View;
import android.widget.TextView;

import android.Manifest;
import android.content.Intent;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.MemberManager;
import com.dorvotec.zeropoint8liter.model.manager.db.Account;
import com.dorvotec.zeropoint8liter.model.manager.db.UserDbManager;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.ChangePasswordActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.LeaveMemberActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.SettingActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryMobileCertActivity;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the password, log out, leave, certify the e-mail, certify the phone: all from Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private AppHost host;
    /**
     * The backend's member id from signedIn, used to read that member's server-side state.
     */
    private long id;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        id = host.signedIn("ann@shop.example", "secret12", "ann");
        // The launcher signs in with the stored account, so Settings is opened from the screen
        // that follows sign-in.
        host.launch();
        // The top bar's settings button (MainActionbarFragment.clickSetting) starts Settings so:
        host.front().startActivity(new Intent(host.front(), SettingActivity.class));
        host.settle();
        // Confirms each test starts on Settings; a failure here points to sign-in or start-up, not
        // to the test itself.
        assertEquals(SettingActivity.class, host.front().getClass());
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so a failing test does not leave screens or the backend
        // running into the next one.
        host.close();
    }

    private Account stored() {
        // The first Account in the app's store, or null once log-out or leaving has cleared it.
        return UserDbManager.getInstance(host.app).getRealm().where(Account.class).findFirst();
    }

    /**
     * Fills the three fields and taps done, leaving the dialog or error for the caller to check.
     */
    private void changePassword(String current, String next, String again) {
        Ui.tap(host, R.id.rl_change_pw);
        assertEquals(ChangePasswordActivity.class, host.front().getClass());
        Ui.type(host, R.id.etCurrent, current);
        Ui.type(host, R.id.etNew, next);
        Ui.type(host, R.id.etNewAgain, again);
        Ui.tap(host, R.id.btDone);
    }

    @Test
    public void changePasswordUpdatesServerAndStoredAccount() {
        changePassword("secret12", "newpass34", "newpass34");
        // The confirm dialog closes back to Settings. Both the backend and the stored copy must
        // then hold the new password, and the member stays signed in.
        assertNotNull(Ui.alert());
        Ui.tapDialog(host, R.id.bt_done);
        assertEquals(SettingActivity.class, host.front().getClass());
        assertEquals("newpass34", AccountSeed.password(host.backend, id));
        assertEquals("newpass34", stored().getPassword());
        assertTrue(MemberManager.getInstance(host.app).isLogin());
    }

    @Test
    public void changePasswordWithWrongCurrentShowsTheMessageAndKeepsThePassword() {
        // Only the current password is wrong; the new ones match and contain digits, so the
        // request is sent and refused.
        changePassword("wrong999", "newpass34", "newpass34");
        assertEquals("Wrong password.", Ui.alert());
        assertEquals("secret12", AccountSeed.password(host.backend, id));
        assertEquals("secret12", stored().getPassword());
    }

    @Test
    public void changePasswordWithoutDigitSendsNothing() {
        // The new password contains no digit, so the done button stays disabled: no request goes
        // out, no alert appears and the server keeps the old password.
        changePassword("secret12", "lettersonly", "lettersonly");
        assertFalse(Ui.view(host, R.id.btDone).isEnabled());
        assertNull(Ui.alert());
        assertEquals("secret12", AccountSeed.password(host.backend, id));
    }

    @Test
    public void logOutForgetsTheAccountAndOpensLogin() {
        Ui.tap(host, R.id.rl_logout);
        // Confirms the log-out dialog; the backend's token for the member must be gone, as well as
        // the stored account.
        Ui.tapDialog(host, R.id.bt_done);
        assertEquals(LoginActivity.class, host.front().getClass());
        assertFalse(MemberManager.getInstance(host.app).isLogin());
        assertNull(stored());
        assertFalse(AccountSeed.hasToken(host.backend, id));
    }

    @Test
    public void leaveWithAReasonDeletesTheAccount() {
        Ui.tap(host, R.id.rl_leave_member);
        assertEquals(LeaveMemberActivity.class, host.front().getClass());
        assertTrue(((TextView) Ui.view(host, R.id.tv_nickname)).getText().toString().contains("ann"));
        Ui.tap(host, R.id.bt_reason_selector);
        // Picks an option by index from the reason list, then types a reason with spaces around
        // it, which the backend records trimmed after a colon.
        Ui.pickOption(host, 2);
        Ui.type(host, R.id.et_input_reason, " too many mails ");
        Ui.tap(host, R.id.bt_done);
        // Two done taps: one on the leave screen, one on the confirm dialog.
        Ui.tapDialog(host, R.id.bt_done);
        assertEquals(LoginActivity.class, host.front().getClass());
        assertTrue(AccountSeed.deleted(host.backend, id));
        assertEquals("1803:too many mails", AccountSeed.leaveReason(host.backend, id));
        assertNull(stored());
    }

    @Test
    public void certifyEmailSendsALinkThatCertifies() throws Exception {
        Ui.tap(host, R.id.rl_certified_email);
        // Typing into the dialog's field and confirming makes the backend put one mail in its
        // outbox, carrying the address and a link.
        Ui.typeDialog(R.id.et_email, "ann@mail.example");
        Ui.tapDialog(host, R.id.bt_done);
        List<JsonObject> mails = AccountSeed.outbox(host.backend);
        assertEquals(1, mails.size());
        assertEquals("ann@mail.example", mails.get(0).get("to").getAsString());
        assertFalse(AccountSeed.certEmail(host.backend, id));
        // The check before and after following the link shows that the link itself certifies the
        // address.
        Ui.follow(mails.get(0).get("link").getAsString());
        assertTrue(AccountSeed.certEmail(host.backend, id));
        Ui.comeBack(host);
        // Once the app is back in front, Settings shows the certified address.
        View certified = Ui.view(host, R.id.tv_certified_email);
        assertEquals(View.VISIBLE, certified.getVisibility());
        assertEquals("ann@mail.example", ((TextView) certified).getText().toString());
    }

    @Test
    public void certifyEmailWithEmptyFieldSendsNothing() {
        Ui.tap(host, R.id.rl_certified_email);
        Ui.typeDialog(R.id.et_email, "");
        Ui.tapDialog(host, R.id.bt_done);
        // With an empty address the dialog stays up and the outbox stays empty.
        assertNotNull(Ui.dialog());
        assertTrue(AccountSeed.outbox(host.backend).isEmpty());
    }

    private String requestSms(String phone) {
        // The user let the app read incoming SMS on an earlier visit.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        Ui.tap(host, R.id.rl_certified_phone);
        assertEquals(TryMobileCertActivity.class, host.front().getClass());
        Ui.type(host, R.id.et_phone_number, phone);
        Ui.tap(host, R.id.bt_request);
        List<JsonObject> sms = AccountSeed.outbox(host.backend);
        assertEquals(1, sms.size());
        // Every non-digit is stripped from the SMS text, so a text like "code: 1234." gives
        // "1234".
        return sms.get(0).get("text").getAsString().replaceAll("\\D", "");
    }

    @Test
    public void certifyPhoneWithTheSmsCode() {
        String code = requestSms("2025550147");
        Ui.type(host, R.id.et_certification_number, code);
        Ui.tap(host, R.id.bt_confirm);
        Ui.tapDialog(host, R.id.bt_done);
        assertEquals(SettingActivity.class, host.front().getClass());
        assertTrue(AccountSeed.certPhone(host.backend, id));
        assertEquals("2025550147", AccountSeed.phone(host.backend, id));
        TextView shown = (TextView) Ui.view(host, R.id.tv_certified_phone);
        assertEquals(View.VISIBLE, shown.getVisibility());
        // The number shown is masked: the check is that the text ends in four asterisks, with the
        // text itself as the failure message.
        assertTrue(shown.getText().toString(), shown.getText().toString().endsWith("****"));
    }

    @Test
    public void certifyPhoneWithAWrongCodeShowsNoMatchAndOffersResend() {
        String code = requestSms("2025550147");
        // Types 0000 unless that is the real code, and 1111 otherwise, so the code typed never
        // matches.
        Ui.type(host, R.id.et_certification_number, code.equals("0000") ? "1111" : "0000");
        Ui.tap(host, R.id.bt_confirm);
        assertEquals(host.app.getString(R.string.body_sms_auth_no_match), Ui.alert());
        Ui.tapDialog(host, R.id.bt_done);
        assertEquals(TryMobileCertActivity.class, host.front().getClass());
        // After the no-match alert is closed, the phone screen stays in front and shows its resend
        // view, and the phone is still not certified.
        assertEquals(View.VISIBLE, Ui.view(host, R.id.v_resend).getVisibility());
        assertFalse(AccountSeed.certPhone(host.backend, id));
    }
}
