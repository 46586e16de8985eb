/*
 * Checks the buy feed inside the home shell. One test reaches it from the empty cart's "go
 * shopping" button, the other through ItemList and TryList links built by ExternalActionHelper.
 * Helpers from HomeJobs scroll the feed row by row so that holders bound only on scrolling, and
 * the upcoming sales loaded at the end, can be found and counted.
 */
package com.dorvotec.zeropoint8liter.jobs.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.ProductBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.PromotionBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.component.BuyItemHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.buy.fragment.BuyListFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.trys.fragment.TryListFragment;
import com.dorvotec.zeropoint8liter.view.pages.cart.activity.CartActivity;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;
import com.dorvotec.zeropoint8liter.view.pages.main.ExternalActionHelper;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.HomeSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The buy feed, which the TRY menu shows for "go shopping" and ItemList links. */
@RunWith(RobolectricTestRunner.class)
public class BuyFeedTest extends HomeJobs {

    private RecyclerView list() {
        // The first RecyclerView in the current content fragment's view is taken to be the feed.
        return views(content().getView(), RecyclerView.class).get(0);
    }

    /** Rows of the feed that are sales, scrolling through it (the end loads the upcoming sales). */
    private int saleRows() {
        RecyclerView rv = list();
        int n = 0;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // getItemCount is read again on each pass, so rows appended once scrolling reaches the
            // end are counted too; settling lets that load finish.
            rv.scrollToPosition(i);
            host.settle();
            // Banners and other rows are skipped; only BuyItemHolder rows count.
            if (rv.findViewHolderForAdapterPosition(i) instanceof BuyItemHolder) n++;
        }
        return n;
    }

    private void link(String targetPage) {
        // Builds the link intent with only the target page set, and requires that it lands on the
        // home shell.
        host.start(ExternalActionHelper.genIntent(host.app, targetPage, null, null, null));
        assertEquals(HomeActivity.class, host.front().getClass());
    }

    /** Empty cart → "go shopping": promotion, section banner and sales (open, then upcoming); a sale opens its item. */
    @Test
    public void emptyCartOpensBuyFeed() {
        home();
        click(R.id.rl_cart);
        assertEquals(CartActivity.class, host.front().getClass());
        click(R.id.btnMoveBuyList);
        assertEquals(HomeActivity.class, host.front().getClass());
        assertTrue(content() instanceof BuyListFragment);

        assertNotNull(holder(list(), PromotionBannerHolder.class));
        assertNotNull(holder(list(), ProductBannerHolder.class));
        // Four sale rows across open and upcoming sales, as the backend seeds them.
        assertEquals(4, saleRows());
        BuyItemHolder sale = holder(list(), BuyItemHolder.class);
        // The test only checks that tapping a sale starts the item detail screen; startedBy does
        // not bring that screen up.
        assertEquals(ItemDetailActivity.class.getName(), startedBy(sale.itemView).getComponent().getClassName());
    }

    /** With no sale open the upcoming ones fill the feed, with none at all "coming soon" shows; links switch the feeds. */
    @Test
    public void upcomingSalesStandInThenComingSoon() {
        // The two endSales seedings differ only in the flag; with false, one upcoming sale is
        // still listed.
        HomeSeed.endSales(host.backend, false);
        home();
        link("ItemList");
        assertTrue(content() instanceof BuyListFragment);
        assertEquals(1, saleRows());
        assertEquals(View.GONE, content().getView().findViewById(R.id.rl_coming_soon).getVisibility());

        // Switching to the try feed in between lets the second ItemList link open the buy feed
        // afresh.
        link("TryList");
        assertTrue(content() instanceof TryListFragment);

        // With true no sale remains, so the feed hides its list and shows "coming soon".
        HomeSeed.endSales(host.backend, true);
        link("ItemList");
        assertTrue(content() instanceof BuyListFragment);
        assertEquals(View.VISIBLE, content().getView().findViewById(R.id.rl_coming_soon).getVisibility());
        assertEquals(View.GONE, content().getView().findViewById(R.id.list_layout).getVisibility());
    }
}
