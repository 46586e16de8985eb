package com.dorvotec.zeropoint8liter.jobs.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.activity.BuyCategoryActivity;
import com.dorvotec.zeropoint8liter.view.dialog.WebLayerNotiDialog;
import com.dorvotec.zeropoint8liter.view.pages.promotion.activity.PromotionActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A promotion's page, the buy sections, the in-app web page and its partner-site notice. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends HomeJobs {

    /** Opens the app by a push link, as a tapped notification does, for a signed-in member. */
    private void openLink(String query) {
        me = host.signedIn("ann@shop.example", "secret1", "ann");
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("push://dorvotec?" + query)).setPackage(host.app.getPackageName()));
    }

    /** A promotion link opens the promotion's page with its title and its sales. */
    @Test
    public void promotionLinkShowsThePromotionAndItsSales() {
        openLink("targetPage=PromotionDetail&actionId=1");
        assertEquals(PromotionActivity.class, host.front().getClass());
        assertNotNull(text("Winter warm-up"));
        assertNotNull(text("Down Parka"));
    }

    /** A link to a promotion the server does not know shows its error; confirming closes the page. */
    @Test
    public void unknownPromotionShowsErrorAndCloses() {
        openLink("targetPage=PromotionDetail&actionId=77");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        PromotionActivity page = (PromotionActivity) host.front();
        click(error.findViewById(R.id.bt_done));
        assertTrue(page.isFinishing() || page.isDestroyed());
    }

    /** A link with a web address opens it in the in-app web page. */
    @Test
    public void linkWithAddressOpensWebPage() {
        openLink("targetPage=Link&actionId=http://www.shop.example/p/501");
        assertEquals(WebViewLayerActivity.class, host.front().getClass());
        WebView web = host.front().findViewById(R.id.web_view);
        assertEquals("http://www.shop.example/p/501", shadowOf(web).getLastLoadedUrl());
    }

    /** A try's product site (its option's help) opens behind the "leaving for a partner site" notice; tapping it closes it; app links leave the page. */
    @Test
    public void partnerSiteShowsNoticeAndAppLinksLeave() {
        me = host.signedIn("ann@shop.example", "secret1", "ann");
        host.launch();
        host.start(TryDetailActivity.newIntent(host.app, 901L));
        click(R.id.black_button);
        click(R.id.button_image_order_option_question);
        assertEquals("http://www.shop.example/p/502", host.front().getIntent().getStringExtra("EXTRA_URL"));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof WebLayerNotiDialog);
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.bg).performClick();
        host.settle();
        assertFalse(notice.isShowing());

        WebViewLayerActivity page = (WebViewLayerActivity) host.front();
        WebView web = page.findViewById(R.id.web_view);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "market://details?id=com.partner.app");
        Intent out = shadowOf(host.app).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("market://details?id=com.partner.app", out.getDataString());
        assertTrue(page.isFinishing());
    }

    /** The buy sections open on the asked section and list its sales. */
    @Test
    public void buySectionsOpenOnTheAskedSection() {
        me = host.signedIn("ann@shop.example", "secret1", "ann");
        host.launch();
        host.start(BuyCategoryActivity.newIntent(host.app, ApiEnums.SectionCode.BUY_POPULAR));
        ViewPager pager = host.front().findViewById(R.id.vp_category);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(text("Hydra Cream 50ml"));
    }
}
