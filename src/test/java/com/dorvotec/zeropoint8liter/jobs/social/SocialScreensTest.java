package com.dorvotec.zeropoint8liter.jobs.social;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.snslinker.weibo.WeiboShareActivity;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SNSLinkSubmitActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SnsLinkageActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.SharingReviewActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.FindFriendActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.FriendInviteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.AccountSeed;
import backend.ReviewSeed;
import backend.SocialSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Linking, contacts agreement, finding and following friends, inviting and sharing, from Settings; a review's Weibo post. */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {

    /** The device's contacts, as Android's contacts provider gives them. */
    public static class Contacts extends ContentProvider {
        static String[] phones = {};
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (String p : phones) c.addRow(new Object[]{p});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private AppHost host;
    private long me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        me = host.signedIn("ann@shop.example", "secret1", "ann");
    }

    @After
    public void tearDown() throws Exception {
        // the process ends: the app drops its process-wide member and country state, and the
        // contacts sync singleton (its "processing" flag would outlive an upload cut short)
        host.app.onTerminate();
        java.lang.reflect.Field contacts = com.dorvotec.zeropoint8liter.model.manager.ContactManager.class.getDeclaredField("instance");
        contacts.setAccessible(true);
        contacts.set(null, null);
        host.close();
    }

    /** Launcher → home → settings → the given row. */
    private Activity fromSettings(int row) {
        host.launch();
        assertEquals(host.fronts.toString(), "HomeActivity", host.front().getClass().getSimpleName());
        host.front().findViewById(R.id.rl_setting).performClick();
        host.settle();
        host.front().findViewById(row).performClick();
        return host.settle();
    }

    private static View row(Activity a, int recycler, int position) {
        return row((RecyclerView) a.findViewById(recycler), position);
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Tapping the Facebook row of an unlinked member starts the Facebook sign-in; the account
     * it answers with is linked with its friends count from Facebook's Graph API as the link standard.
     */
    @Test
    public void linkFacebookKeepsItsFriendsCount() {
        Activity a = fromSettings(R.id.rl_review_sns);
        assertEquals(SnsLinkageActivity.class, a.getClass());
        SocialSignInTest.facebookAnswers(host, "fb-1001", "fb-token-1001");

        row(a, R.id.recyclerview, 1).findViewById(R.id.bt_link).performClick();
        host.settle();

        assertTrue(host.fronts.contains("com.dorvotec.zeropoint8liter.model.snslinker.facebook.FacebookLogInActivity"));
        assertTrue(host.fronts.contains("com.facebook.FacebookActivity"));
        assertEquals(Long.valueOf(120), SocialSeed.linkFollowers(host.backend, me, "0102"));
    }

    /** Outside China, linking Facebook also records the Facebook agreement (12). */
    @Test
    public void linkFacebookRecordsItsAgreement() {
        Activity a = fromSettings(R.id.rl_review_sns);
        SocialSignInTest.facebookAnswers(host, "fb-1001", "fb-token-1001");

        row(a, R.id.recyclerview, 1).findViewById(R.id.bt_link).performClick();
        host.settle();

        assertEquals(Boolean.TRUE, SocialSeed.agreed(host.backend, me, "12"));
    }

    /** A linked Facebook account is unlinked after the confirmation; the backend drops the link. */
    @Test
    public void unlinkFacebookAfterConfirmation() throws Exception {
        SocialSeed.link(host.backend, me, "0102", "fb-1001", "fb-token-1001", 120);
        Activity a = fromSettings(R.id.rl_review_sns);

        row(a, R.id.recyclerview, 1).findViewById(R.id.bt_link).performClick();
        host.settle();
        dialog().findViewById(R.id.bt_done).performClick();
        host.settle();

        assertFalse(SocialSeed.linked(host.backend, me, "0102"));
    }

    /** While a try that asked for a Facebook post is open, the backend refuses (4401) and the link stays. */
    @Test
    public void unlinkRefusedWhileTryIsOpen() throws Exception {
        SocialSeed.link(host.backend, me, "0102", "fb-1001", "fb-token-1001", 120);
        SocialSeed.openTry(host.backend, me, "0102");
        Activity a = fromSettings(R.id.rl_review_sns);

        row(a, R.id.recyclerview, 1).findViewById(R.id.bt_link).performClick();
        host.settle();
        dialog().findViewById(R.id.bt_done).performClick();
        host.settle();

        assertEquals("A try using this account is not closed yet.", ((TextView) dialog().findViewById(R.id.tv_message)).getText().toString());
        assertTrue(SocialSeed.linked(host.backend, me, "0102"));
        assertEquals(SnsLinkageActivity.class, host.front().getClass());
    }

    /** Turning on the contacts row asks first, then records the contacts agreement (11). */
    @Test
    public void contactsAgreementIsKept() {
        Activity a = fromSettings(R.id.rl_review_sns);
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        row(a, R.id.recyclerview, rv.getAdapter().getItemCount() - 1).findViewById(R.id.v_contact_connect).performClick();
        host.settle();
        dialog().findViewById(R.id.bt_done).performClick();
        host.settle();

        assertEquals(Boolean.TRUE, SocialSeed.agreed(host.backend, me, "11"));
    }

    /**
     * With the contacts agreement given, the contacts tab uploads the phone book, lists
     * the member whose phone is in it, and follows him.
     */
    @Test
    public void findFriendFromContactsAndFollow() {
        long bob = SocialSeed.snsMember(host.backend, "global", "0101", "bob@shop.example", "bob");
        SocialSeed.phone(host.backend, bob, "01055550000");
        SocialSeed.agree(host.backend, me, "11");
        Contacts.phones = new String[]{"01055550000", "01099990000"};
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_CONTACTS);

        Activity a = fromSettings(R.id.rl_find_friend);
        assertEquals(FindFriendActivity.class, a.getClass());
        untilUploaded();
        assertEquals(2, SocialSeed.contacts(host.backend, me).size());

        RecyclerView list = findRecycler(a.getWindow().getDecorView());
        row(list, 0);
        View item = null;
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_description);
            if (t != null) seen.append(t.getText()).append('|');
            if (t != null && "bob".contentEquals(t.getText())) item = list.getChildAt(i);
        }
        assertNotNull(seen.toString(), item);
        item.findViewById(R.id.tb_follow).performClick();
        host.settle();

        assertTrue(SocialSeed.follows(host.backend, me, bob));
    }

    /**
     * Without the contacts agreement the contacts tab shows its empty view; agreeing from its
     * button records the agreement and uploads the phone book.
     */
    @Test
    public void contactsTabAsksForTheAgreementFirst() {
        Contacts.phones = new String[]{"01077770000"};
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_CONTACTS);

        Activity a = fromSettings(R.id.rl_find_friend);
        View button = a.findViewById(R.id.listLayout).findViewById(R.id.tvEmptyHeaderButton);
        assertTrue(button.isShown());
        assertTrue(SocialSeed.contacts(host.backend, me).isEmpty());

        button.performClick();
        host.settle();
        dialog().findViewById(R.id.bt_done).performClick();
        host.settle();
        untilUploaded();

        assertEquals(Boolean.TRUE, SocialSeed.agreed(host.backend, me, "11"));
        assertEquals(1, SocialSeed.contacts(host.backend, me).size());
    }

    /** The Facebook tab sends the Facebook token and lists a member linked to Facebook. */
    @Test
    public void findFriendFromFacebook() throws Exception {
        SocialSeed.link(host.backend, me, "0102", "fb-1001", "fb-token-1001", 120);
        SocialSeed.agree(host.backend, me, "12");
        long carl = SocialSeed.snsMember(host.backend, "global", "0102", "fb-3", "carl");
        SocialSeed.link(host.backend, carl, "0102", "fb-3", "fb-token-3", 50);

        Activity a = fromSettings(R.id.rl_find_friend);
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        host.settle();

        assertEquals("fb-token-1001", SocialSeed.facebookToken(host.backend, me));
        RecyclerView list = findRecycler(a.findViewById(R.id.list_layout));
        row(list, 0);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_description);
            if (t != null) seen.append(t.getText()).append('|');
        }
        assertTrue(seen.toString(), seen.toString().contains("carl|"));
    }

    /** The phone book is read and sent on a background thread; the first cipher use in a JVM can be slow. */
    private void untilUploaded() {
        for (int i = 0; i < 10 && SocialSeed.contacts(host.backend, me).isEmpty(); i++) host.settle();
        host.settle();
    }

    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Each invite row reaches what its label names: the e-mail invitation carries the member's
     * invite link from the backend, "Facebook" opens Facebook's share dialog and "KakaoTalk" asks
     * for KakaoTalk, which is not installed.
     */
    @Test
    public void inviteRowsReachWhatTheyName() throws Exception {
        shadowOf(host.app).grantPermissions(android.Manifest.permission.INTERNET); // granted at install
        Activity a = fromSettings(R.id.rl_invite);
        assertEquals(FriendInviteActivity.class, a.getClass());
        inviteRow(a, R.string.friend_invite_item_email).performClick();
        Intent chooser = shadowOf(host.app).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("/invite/" + me));

        inviteRow(a, R.string.friend_invite_item_facebook).performClick();
        assertEquals("com.facebook.FacebookActivity", nextStarted().getComponent().getClassName());
        host.settle();

        inviteRow(a, R.string.friend_invite_item_kakao).performClick();
        assertEquals(String.format(host.app.getString(R.string.sns_not_installed), host.app.getString(R.string.msg_appname_kakaotalk)),
                ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the share dialog of the screen in front and taps a row; the dialog closes. Returns the
     * screen the share starts when it waits for one.
     */
    private Intent shareThroughRow(int position, boolean startsScreen) throws InterruptedException {
        host.front().findViewById(R.id.v_btn_share_sns).performClick();
        host.settle();
        Dialog d = dialog();
        row((RecyclerView) d.findViewById(R.id.recycler_view), position).performClick();
        Intent sent = startsScreen ? nextStarted() : null;
        host.settle();
        assertFalse(d.isShowing());
        return sent;
    }

    /** The next screen the app starts, waited for while a share fetches or downloads in the background. */
    private Intent nextStarted() throws InterruptedException {
        Intent sent = null;
        for (int t = 0; t < 250 && sent == null; t++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            sent = shadowOf(host.app).getNextStartedActivity();
            if (sent == null) Thread.sleep(20);
        }
        return sent;
    }

    private static View inviteRow(Activity a, int label) {
        ViewGroup items = a.findViewById(R.id.ll_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView text = items.getChildAt(i).findViewById(R.id.tv_text);
            if (text.getText().toString().equals(a.getString(label))) return items.getChildAt(i);
        }
        throw new AssertionError(a.getString(label));
    }

    /**
     * From the sharing screen a review is shared through each target the dialog offers
     * outside Korea, Singapore and China: KakaoTalk (whose SDK stand-in opens nothing), Line,
     * Twitter (with the downloaded picture) and a text message; every share is reported to the
     * backend and the dialog closes.
     */
    @Test
    public void shareReviewThroughEveryDialogTargetIsReported() throws Exception {
        long review = SocialSeed.review(host.backend, me);
        String image = "http://share.example/img/" + SocialSeed.image(host.backend) + "?w="; // the app appends the width
        for (String app : new String[]{"com.kakao.talk", "jp.naver.line.android", "com.twitter.android"}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = app;
            shadowOf(host.app.getPackageManager()).installPackage(info);
        }
        shadowOf(host.app).grantPermissions(android.Manifest.permission.INTERNET); // granted at install
        host.launch();
        String item = "{\"title\":\"t\",\"message\":\"My review\",\"imageUrl\":\"" + image + "\",\"url\":\"http://share.example/r/" + review + "\",\"messageId\":5}";
        ShareUrl shareUrl = LoganSquare.parse("{\"0113\":" + item + ",\"0107\":" + item + ",\"0108\":" + item + ",\"0112\":" + item + "}", ShareUrl.class);
        Intent intent = new Intent(host.app, SharingReviewActivity.class)
                .putExtra("EXTRA_TITLE", "Review").putExtra("EXTRA_REVIEW_ID", review).putExtra("EXTRA_SHARE_URL", shareUrl);
        host.start(intent);

        shareThroughRow(0, false); // KakaoTalk: the SDK stand-in opens no screen
        String line = Uri.decode(shareThroughRow(1, true).getDataString());
        assertTrue(line, line.startsWith("line://msg/text/") && line.contains("/r/" + review));
        for (int row = 2; row <= 3; row++) { // Twitter with the downloaded picture, then a text message
            Intent sent = shareThroughRow(row, true);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(row == 2 ? "com.twitter.android" : null, sent.getPackage());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/r/" + review));
            assertEquals(row == 2, sent.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        }
        assertEquals(4, SocialSeed.reviewShares(host.backend, review));
    }

    /**
     * In China: Weibo's share screen takes the review with its downloaded picture and closes
     * on Weibo's answer; QQ's screen belongs to another app. Both shares are reported.
     */
    @Test
    public void shareReviewInChinaThroughWeiboAndQq() throws Exception {
        long china = AccountSeed.chinaMember(host.backend, "ann@shop.example", "secret1", "ann");
        AccountSeed.remove(host.backend, me);
        long review = SocialSeed.review(host.backend, china);
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(host.app.getPackageManager()).installPackage(qq);
        host.launch();
        String item = "{\"title\":\"t\",\"message\":\"My review\",\"imageUrl\":\"http://share.example/img/" + SocialSeed.image(host.backend)
                + "?w=\",\"url\":\"http://share.example/r/" + review + "\",\"messageId\":5}";
        ShareUrl shareUrl = LoganSquare.parse("{\"0104\":" + item + ",\"0110\":" + item + "}", ShareUrl.class);
        Activity sharing = host.start(new Intent(host.app, SharingReviewActivity.class)
                .putExtra("EXTRA_TITLE", "Review").putExtra("EXTRA_REVIEW_ID", review).putExtra("EXTRA_SHARE_URL", shareUrl));

        shareThroughRow(0, false); // the Weibo icon
        assertEquals(WeiboShareActivity.class, host.front().getClass());
        assertSame(sharing, host.start(WeiboShareActivity.newIntent(host.app).putExtra("_weibo_resp_errcode", 0)));

        shareThroughRow(3, false); // the fourth icon, type 11, ShareUtil.QQ
        assertSame(sharing, host.front());
        assertEquals(2, SocialSeed.reviewShares(host.backend, review));
    }

    /**
     * In China: a review shared on Weibo is handed in with a post picked from the member's recent
     * Weibo posts, which the link-submit screen loads from Weibo's API with the linked account's token.
     */
    @Test
    public void reviewSharedOnWeiboHandsInAPickedRecentPost() throws Exception {
        long china = AccountSeed.chinaMember(host.backend, "ann@shop.example", "secret1", "ann");
        AccountSeed.remove(host.backend, me);
        SocialSeed.link(host.backend, china, "0104", "5001001", "wb-token-5001001", 880);
        long review = SocialSeed.review(host.backend, china);
        host.launch();
        host.start(linkSubmit(review, ApiEnums.SnsCode.WEIBO, "5001001"));
        assertEquals(WeiboShareActivity.class, host.front().getClass()); // the review goes to Weibo first
        Activity submit = SocialSignInTest.find(host, SNSLinkSubmitActivity.class);
        assertSame(submit, host.start(WeiboShareActivity.newIntent(host.app).putExtra("_weibo_resp_errcode", 0)));

        submit.findViewById(R.id.bt_load_sns_recent_feed).performClick();
        RecyclerView posts = submit.findViewById(R.id.recyclerView);
        for (int i = 0; i < 10 && posts.getAdapter().getItemCount() < 2; i++) host.settle(); // it asks Weibo 2 s after the tap
        assertEquals(2, posts.getAdapter().getItemCount());
        row(posts, 0).findViewById(R.id.delete_b).performClick();
        submit.findViewById(R.id.bt_right_action).performClick();
        host.settle();

        // the posts arrive in the order their mids do
        String handedIn = ReviewSeed.sharedUrl(host.backend, review);
        assertTrue(handedIn, handedIn.equals("https://weibo.com/5001001/Q1rain") || handedIn.equals("https://weibo.com/5001001/Q2cream"));
    }

    /** In China: a review whose picture is gone still goes to Weibo, without it, and Weibo's answer keeps the screen. */
    @Test
    public void reviewWithoutItsPictureIsStillSharedOnWeibo() throws Exception {
        long china = AccountSeed.chinaMember(host.backend, "ann@shop.example", "secret1", "ann");
        AccountSeed.remove(host.backend, me);
        SocialSeed.link(host.backend, china, "0104", "5001001", "wb-token-5001001", 880);
        long review = SocialSeed.review(host.backend, china);
        host.launch();
        host.start(linkSubmit(review, ApiEnums.SnsCode.WEIBO, "5001001", "http://share.example/img/gone?w="));
        assertEquals(WeiboShareActivity.class, host.front().getClass());
        Activity submit = SocialSignInTest.find(host, SNSLinkSubmitActivity.class);

        assertSame(submit, host.start(WeiboShareActivity.newIntent(host.app).putExtra("_weibo_resp_errcode", 0)));
        assertNull(SocialSignInTest.dialogText());
    }

    /**
     * On Instagram: the pasted link of a post of the linked account is checked on Instagram's
     * site (its owner is not private) and API (its author, text and tag), then handed in.
     */
    @Test
    public void reviewSharedOnInstagramHandsInThePastedPost() throws Exception {
        SocialSeed.link(host.backend, me, "0103", "7001", "ig-token-7001", 340);
        long review = SocialSeed.review(host.backend, me);
        host.launch();
        Activity submit = host.start(linkSubmit(review, ApiEnums.SnsCode.INSTAGRAM, "7001"));
        submit.findViewById(R.id.bt_load_sns_recent_feed).performClick(); // reads the link and its token
        host.settle();
        submit.findViewById(R.id.rb_submit_url).performClick();
        ((android.widget.EditText) submit.findViewById(R.id.et_paste_review_url)).setText("https://www.instagram.com/p/RainShell1/");
        submit.findViewById(R.id.bt_right_action).performClick();
        host.settle();

        assertEquals("https://www.instagram.com/p/RainShell1/", ReviewSeed.sharedUrl(host.backend, review));
    }

    /** The link-submit screen for a review shared to sns by its linked account snsId, with the extras ReviewWriteActivity.openSnsSubmit gives it. */
    private Intent linkSubmit(long review, ApiEnums.SnsCode sns, String snsId) throws Exception {
        return linkSubmit(review, sns, snsId, "http://share.example/img/" + SocialSeed.image(host.backend) + "?w=");
    }

    private Intent linkSubmit(long review, ApiEnums.SnsCode sns, String snsId, String image) throws Exception {
        ShareUrl shareUrl = LoganSquare.parse("{\"" + sns + "\":{\"title\":\"t\",\"message\":\"My review\",\"imageUrl\":\"" + image
                + "\",\"url\":\"http://share.example/r/" + review + "\"}}", ShareUrl.class);
        return new Intent(host.app, SNSLinkSubmitActivity.class).putExtra(SNSLinkSubmitActivity.EXTRA_REVIEW_ID, review)
                .putExtra(SNSLinkSubmitActivity.EXTRA_SNS, sns).putExtra(SNSLinkSubmitActivity.EXTRA_SNS_ID, snsId)
                .putExtra(SNSLinkSubmitActivity.EXTRA_SHARE_URL, shareUrl);
    }
}
