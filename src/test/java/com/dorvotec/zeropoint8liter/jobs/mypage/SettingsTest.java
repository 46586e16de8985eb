/*
 * Drives the settings hub reached from my page and checks both the screen shown and what
 * MyPageSeed reads back from the test backend. Most tests go through openSettings, which opens my
 * page first, and they act for the member ann inherited from MyPageHost. Seeding always comes
 * before opening, so the screens load the seeded data when they start. The developer and API-check
 * tests skip my page. One launches the app after marking it debuggable, and the other starts
 * ApiTestActivity directly.
 */
package com.dorvotec.zeropoint8liter.jobs.mypage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.dev.ApiTestActivity;
import com.dorvotec.zeropoint8liter.dev.DevActivity;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.HowToUseServiceActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.QnAListActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.QnAWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.SettingActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.WarningBlacklistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import backend.MyPageSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings hub and its pages, questions, warnings, the developer screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MyPageHost {

    /**
     * Every test that needs the hub goes through here. rl_setting is tapped on my page, so my page
     * must be open first, and the class check fails early if the tap led somewhere else.
     */
    private Activity openSettings() {
        openMyPage();
        Activity a = click(R.id.rl_setting);
        assertEquals(SettingActivity.class, a.getClass());
        return a;
    }

    /** The settings hub shows the signed-in account. */
    @Test
    public void settingsShowAccount() {
        Activity a = openSettings();
        // Checked with contains, so other label text around the account email in tv_id does not
        // fail the test.
        assertTrue(text(a.getWindow().getDecorView(), R.id.tv_id).contains("ann@shop.example"));
    }

    /** With no questions yet, Inquiry opens the form; a service question with a photo is submitted. */
    @Test
    public void askQuestion() throws Exception {
        // Called before any screen opens, so the gallery reached later from v_add_cont has a first
        // row to pick.
        galleryPhoto();
        openSettings();
        // No question was seeded, so Inquiry goes straight to the write form; questionList seeds
        // one and gets the list instead.
        Activity a = click(R.id.rl_inquiry);
        assertEquals(QnAWriteActivity.class, a.getClass());
        // The question type comes from the option dialog. askTitles reports each question as its
        // type code, a colon and its title, so picking option 0 here is what puts 1601 in the
        // expected entry.
        click(R.id.bt_type);
        pickOption(0);
        ((EditText) a.findViewById(R.id.et_title)).setText("Where is my parcel?");
        // With a type and a title but no content the write button stays disabled. It turns on only
        // once content is typed as well.
        assertFalse(a.findViewById(R.id.bt_write).isEnabled());
        ((EditText) a.findViewById(R.id.et_content)).setText("It has been two weeks.");
        assertTrue(a.findViewById(R.id.bt_write).isEnabled());
        // The photo is attached before submitting. A gallery row is picked, done closes the
        // gallery, and the form must be back in front before bt_write is tapped.
        Activity gallery = click(R.id.v_add_cont);
        row(gallery, 0).performClick();
        click(R.id.bt_done);
        assertEquals(QnAWriteActivity.class, host.front().getClass());
        click(R.id.bt_write);
        // The submit shows a dialog that is dismissed before settling. Afterwards the form has
        // closed back to the hub, and the backend holds exactly one question with one image.
        dialog().dismiss();
        host.settle();
        assertEquals(Collections.singletonList("1601:Where is my parcel?"), MyPageSeed.askTitles(host.backend, ann));
        assertEquals(1, MyPageSeed.askImages(host.backend, ann));
        assertEquals(SettingActivity.class, host.front().getClass());
    }

    /** With questions, Inquiry opens the list of them; tapping one shows its answer. */
    @Test
    public void questionList() {
        // One question with an answer is seeded, so Inquiry opens the list; the answer text stays
        // hidden until its row is tapped.
        MyPageSeed.ask(host.backend, ann, "Late parcel", "It ships today.");
        openSettings();
        Activity a = click(R.id.rl_inquiry);
        assertEquals(QnAListActivity.class, a.getClass());
        assertTrue(texts(a.getWindow().getDecorView()).contains("Late parcel"));
        assertFalse(texts(a.getWindow().getDecorView()).contains("It ships today."));
        row(a, 0).performClick();
        host.settle();
        assertTrue(texts(a.getWindow().getDecorView()).contains("|It ships today.|"));
    }

    /** The warnings page shows the warning count and the warning messages. */
    @Test
    public void warnings() {
        // A warning count of 2 with one message; the check for "2" only asks that the digit
        // appears somewhere on the page.
        MyPageSeed.warn(host.backend, ann, 2, "Your review was late.");
        openSettings();
        Activity a = click(R.id.rl_warning_blacklist);
        assertEquals(WarningBlacklistActivity.class, a.getClass());
        String shown = texts(a.getWindow().getDecorView());
        // Passing the page text as the failure message prints everything shown when the expected
        // text is missing.
        assertTrue(shown, shown.contains("Your review was late."));
        assertTrue(shown, shown.contains("2"));
    }

    /** A blacklisted member sees the blacklist state on the warnings page. */
    @Test
    public void blacklistState() {
        MyPageSeed.blacklist(host.backend, ann);
        openSettings();
        Activity a = click(R.id.rl_warning_blacklist);
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|Blacklisted|"));
    }

    /** How to use shows its five intro pages. */
    @Test
    public void howToUse() {
        openSettings();
        Activity a = click(R.id.rl_how_to_use);
        assertEquals(HowToUseServiceActivity.class, a.getClass());
        // Exactly five pages are expected in the pager's adapter, so adding or removing an intro
        // page changes this number.
        assertEquals(5, ((ViewPager) a.findViewById(R.id.vp_view_pager)).getAdapter().getCount());
    }

    /** On a debuggable build the title opens the developer menu, whose first row switches to the real server. */
    @Test
    public void developerMenuSwitchesServer() {
        // The flag is set on the app's ApplicationInfo before launching, so the screens started by
        // launch already see a debuggable build and the title tap opens DevActivity.
        host.app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        host.launch();
        Activity dev = click(R.id.tv_title);
        assertEquals(DevActivity.class, dev.getClass());
        // DevActivity is a ListActivity. Clicking its first row opens an alert dialog, and
        // choosing that dialog's first item leaves an empty ConnectServer value and finishes the
        // developer screen.
        ListView l = ((android.app.ListActivity) dev).getListView();
        shadowOf(l).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("", PreferenceManager.getInstance(host.app).get(PreferenceManager.PreferenceKey.ConnectServer, ""));
        assertTrue(dev.isFinishing());
    }

    /** A row of the API checks screen sends its request. */
    @Test
    public void apiChecksSendRequests() {
        host.launch();
        // The API checks screen is started directly by intent rather than reached from a menu.
        Activity a = host.start(new Intent(host.app, ApiTestActivity.class));
        // Row 7 sends a question for ann. askTitles then holds only that question, with type code
        // 1605 and the title the row sends.
        shadowOf(((android.app.ListActivity) a).getListView()).performItemClick(7);
        host.settle();
        assertEquals(Arrays.asList("1605:기타 문의"), MyPageSeed.askTitles(host.backend, ann));
    }
}
