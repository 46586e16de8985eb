/*
 * Checks how a link becomes a screen: VIEW intents aimed at the launcher, a KakaoLink resolved by
 * its scheme, and ExternalActionHelper turning a targetPage, an action id and extra values into an
 * Intent, or a push message code into a targetPage. Unlike the home tests, this class owns its
 * AppHost, building a new one before each test and closing it after. The link tests read the front
 * activity and the activity stack after the app settles. The table tests call genIntent directly
 * and check only the returned component and extras, without starting any screen.
 */
package com.dorvotec.zeropoint8liter.jobs.messages;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.common.fragment.GNBFragment;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.ExternalActionHelper;
import com.dorvotec.zeropoint8liter.view.pages.main.MainActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.LoginActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.DeliveryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowerListActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.promotion.activity.PromotionActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewCommentActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.HowToUseServiceActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.QnAListActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.WarningBlacklistActivity;
import com.dorvotec.zeropoint8liter.view.pages.trynow.activity.ExchangeRefundActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.MessageSeed;
import backend.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Opening the app from a link (push notification, KakaoLink, any URI with a targetPage). */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * Every test reaches the app, its activity stack and the seeded backend through this host.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
    }

    @After
    public void tearDown() {
        // Runs after each test even when an assertion failed, so a host is never left open for the
        // next test.
        host.close();
    }

    /** The launcher opened by a link, as Android hands it the link's VIEW intent. */
    private Activity open(String uri) {
        // The component is set to MainActivity, so the link goes straight to the launcher without
        // intent resolution; the KakaoLink test covers resolution.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setComponent(new ComponentName(host.app, MainActivity.class));
        return host.start(view);
    }

    /** A link opened while signed out asks for the sign-in first, then goes on to the linked page. */
    @Test
    public void signedOutLinkSignsInFirstThenOpensTarget() {
        // The member exists only on the backend; nobody is signed in, so the link lands on
        // LoginActivity first.
        Seed.member(host.backend, "ann@shop.example", "secret1", "ann");
        open("push://dorvotec?targetPage=HowToUse");
        LoginActivity login = (LoginActivity) host.front();
        // Taps through to the email form and settles before the id and password fields are filled.
        login.findViewById(R.id.bt_continue_with_email).performClick();
        host.settle();
        ((EditText) login.findViewById(R.id.et_id)).setText("ann@shop.example");
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.bt_login_with_email).performClick();
        host.settle();

        // After sign-in the linked page is on top with HomeActivity just under it, so leaving the
        // page returns home.
        assertEquals(HowToUseServiceActivity.class, host.front().getClass());
        assertEquals(HomeActivity.class, host.stack.get(host.stack.size() - 2).get().getClass());
    }

    /** A link carrying inflow data records where the visit came from and opens its page for a signed-in member. */
    @Test
    public void inflowLinkIsTrackedAndOpensItsPage() {
        host.signedIn("ann@shop.example", "secret1", "ann");
        // The query carries the tracking values; messageId=77 is expected to reach the backend as
        // inflowMessageId.
        open("push://dorvotec?targetPage=HowToUse&tuuid=t-123&inflowObjectCode=0405&inflowObjectId=12&inflowSnsCode=0102&messageId=77");

        assertEquals(HowToUseServiceActivity.class, host.front().getClass());
        JsonObject inflow = null;
        // Keeps the last event that has an inflowObjectCode, so a later inflow event overrides an
        // earlier one.
        for (JsonObject e : MessageSeed.tracking(host.backend)) if (e.has("inflowObjectCode")) inflow = e;
        assertNotNull(inflow);
        assertEquals("0405", inflow.get("inflowObjectCode").getAsString());
        assertEquals(12, inflow.get("inflowObjectId").getAsLong());
        assertEquals("0102", inflow.get("inflowSnsCode").getAsString());
        assertEquals(77, inflow.get("inflowMessageId").getAsLong());
        assertEquals("t-123", inflow.get("tuuid").getAsString());
    }

    /** A KakaoLink (kakao<app key>://kakaolink) finds the launcher through the manifest and opens its page. */
    @Test
    public void kakaoLinkOpensTheLauncher() {
        host.signedIn("ann@shop.example", "secret1", "ann");
        // Neither a component nor a package is set; the intent finds the launcher only through the
        // scheme named by R.string.kakao_scheme.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse(host.app.getString(R.string.kakao_scheme) + "://kakaolink?targetPage=HowToUse")));
        assertEquals(HowToUseServiceActivity.class, host.front().getClass());
    }

    /**
     * targetPage is used as the failure message, so a failing row names its page; a null component
     * fails before its class name is read.
     */
    private static void page(String targetPage, String actionId, String subActionId, Class<?> expected, Intent got) {
        assertNotNull(targetPage, got.getComponent());
        assertEquals(targetPage, expected.getName(), got.getComponent().getClassName());
    }

    private Intent gen(String targetPage, String actionId) {
        // In the Delivery case below, the fourth argument carries the company id ("CJ"); here both
        // trailing arguments are null.
        return ExternalActionHelper.genIntent(host.app, targetPage, actionId, null, null);
    }

    /** Every target page a link can name opens its screen; pages that need an id fall back to the start without one. */
    @Test
    public void everyTargetPageOpensItsScreen() {
        // Rows are targetPage, actionId and expected screen. Pages that need an id but get null,
        // and a null targetPage, fall back to MainActivity.
        Object[][] table = {
                {"HowToUse", null, HowToUseServiceActivity.class},
                {"CampaignDetail", "5", TryDetailActivity.class},
                {"EditorResult", "5", TryDetailActivity.class},
                {"ItemDetail", "5", ItemDetailActivity.class},
                {"ReviewDetail", "5", ReviewDetailActivity.class},
                {"ReviewWrite", "5", ReviewWriteActivity.class},
                {"BlackList", null, WarningBlacklistActivity.class},
                {"AskList", "5", QnAListActivity.class},
                {"Delivery", "SHIP1", DeliveryDetailActivity.class},
                {"Link", "http://www.shop.example/notice", WebViewLayerActivity.class},
                {"PromotionDetail", "5", PromotionActivity.class},
                {"MemberDetail", "5", MemberDetailActivity.class},
                {"MemberFollowerList", "5", FollowerListActivity.class},
                {"ReviewCommentList", "5", ReviewCommentActivity.class},
                {"ExchangeRefund", "5", ExchangeRefundActivity.class},
                {"Main", null, MainActivity.class},
                {"CampaignDetail", null, MainActivity.class},
                {"ReviewDetail", null, MainActivity.class},
                {"MemberDetail", null, MainActivity.class},
                {null, null, MainActivity.class},
        };
        for (Object[] row : table) {
            page((String) row[0], (String) row[1], null, (Class<?>) row[2], gen((String) row[0], (String) row[1]));
        }
        // Rows are targetPage, expected menu and expected tab, and all of them open HomeActivity
        // with the menu in EXTRA_MOVE_TO_MENU. A null tab skips the tab check. "Link" without an
        // address goes to the MESSAGE menu, unlike "Link" with one in the first table.
        Object[][] menus = {
                {"TryList", GNBFragment.Menu.TRY, null}, {"ItemList", GNBFragment.Menu.TRY, HomeActivity.TAB_BUY_LIST},
                {"ReviewList", GNBFragment.Menu.REVIEW, null}, {"MyPage", GNBFragment.Menu.MYPAGE, null},
                {"Message", GNBFragment.Menu.MESSAGE, 0}, {"BrandMessage", GNBFragment.Menu.MESSAGE, 1}, {"Link", GNBFragment.Menu.MESSAGE, 0},
        };
        for (Object[] row : menus) {
            Intent intent = gen((String) row[0], null);
            page((String) row[0], null, null, HomeActivity.class, intent);
            assertEquals((String) row[0], row[1], intent.getSerializableExtra(HomeActivity.EXTRA_MOVE_TO_MENU));
            // getIntExtra yields -1 when the tab extra is missing, so a row expecting tab 1 fails
            // on a missing extra. Casting to Object compares the result against the Integer in the
            // row.
            if (row[2] != null) assertEquals((String) row[0], row[2], (Object) intent.getIntExtra(HomeActivity.EXTRA_MOVE_TO_TAB, -1));
        }
        assertEquals("5", gen("ReviewList", "5").getStringExtra("EXTRA_ACTION_ID"));
        assertEquals("5", gen("AskList", "5").getStringExtra("EXTRA_EXPAND_ID"));
        assertEquals(5, gen("PromotionDetail", "5").getIntExtra("EXTRA_PROMOTION_ID", 0));
        // Delivery takes the ship code as the action id and the company from the next argument,
        // and each lands in its own extra.
        Intent delivery = ExternalActionHelper.genIntent(host.app, "Delivery", "SHIP1", "CJ", null);
        assertEquals("SHIP1", delivery.getStringExtra("EXTRA_SHIP_CODE"));
        assertEquals("CJ", delivery.getStringExtra("EXTRA_COMPANY_ID"));
        assertEquals("http://www.shop.example/notice", gen("Link", "http://www.shop.example/notice").getStringExtra("EXTRA_URL"));
        // A market: address gets no component: the result is a bare VIEW intent with the address
        // as its data, left for another app to handle.
        Intent outside = gen("Link", "market://details?id=com.dorvotec.zeropoint8liter");
        assertNull(outside.getComponent());
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("market://details?id=com.dorvotec.zeropoint8liter", outside.getDataString());
    }

    /** Each push message code leads to the page its message is about. */
    @Test
    public void everyMessageCodeLeadsToItsPage() {
        // Pairs of message code and expected targetPage; a null code maps to Main.
        String[][] table = {
                {"0900", "HowToUse"}, {"0901", "EditorResult"}, {"0902", "ReviewWrite"}, {"0903", "BlackList"}, {"0907", "AskList"},
                {"0908", "MyPage"}, {"0909", "CampaignDetail"}, {"0910", "ItemDetail"}, {"0911", "Link"}, {"0912", "Main"},
                {"0916", "PromotionDetail"}, {"0917", "ReviewDetail"}, {"0918", "ReviewCommentList"}, {"0920", "ExchangeRefund"},
                {"0921", "MemberFollowerList"}, {"0922", "MemberDetail"}, {null, "Main"},
        };
        // row[0], the code, is the failure message, so a mismatch names the code that failed.
        for (String[] row : table) assertEquals(row[0], row[1], ExternalActionHelper.messageCodeToTargetPage(row[0]));
    }
}
