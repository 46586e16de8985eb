/*
 * Drives the ranking screen reached from the home top bar through its three pager pages (products,
 * brands, members) and checks both what the app shows and what the seeded backend records. Each
 * test goes home and taps the ranking entry first; the follow tests then move the pager to page 1
 * and settle before touching a toggle. lumenFollow looks the toggle up again on each call rather
 * than keeping it, so every assertion reads the row as it is shown at that moment.
 */
package com.dorvotec.zeropoint8liter.jobs.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.manager.PreferenceManager;
import com.dorvotec.zeropoint8liter.view.pages.item.activity.ItemDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.HomeSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The RANKING menu's product, brand and member rankings. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest extends HomeJobs {

    /**
     * Finds the follow toggle in the same row as the "Lumen Skin" name by searching the name's
     * parent view. The name is asserted first, so a missing brand fails here instead of surfacing
     * later as a null toggle.
     */
    private ToggleButton lumenFollow() {
        TextView name = text("Lumen Skin");
        assertNotNull(name);
        return ((android.view.View) name.getParent()).findViewById(R.id.brand_ranking_item_tbFollow);
    }

    /** The three rankings list the products, brands and members; a product opens its sale. */
    @Test
    public void rankingMenuListsProductsBrandsAndMembers() {
        home();
        click(R.id.index_top_rec_tv);
        ViewPager pager = host.front().findViewById(R.id.viewpager);
        assertNotNull(text("Hydra Cream 50ml"));
        // Opening the product ranking stores the top product's id, 501, under NewRankingId; 0 is
        // only the fallback for when nothing was stored.
        assertEquals(501L, PreferenceManager.getInstance(host.app).getLong(PreferenceManager.PreferenceKey.NewRankingId, 0L));

        // Page 1 is brands and page 2 is members; settling after each switch lets that page load
        // before its text is looked up.
        pager.setCurrentItem(1);
        host.settle();
        assertNotNull(text("Lumen Skin"));
        pager.setCurrentItem(2);
        host.settle();
        assertNotNull(text("ann"));

        pager.setCurrentItem(0);
        host.settle();
        // Going back to page 0 brings the product row back on screen before its parent row is
        // tapped.
        Intent detail = startedBy((android.view.View) text("Hydra Cream 50ml").getParent());
        assertEquals(ItemDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** A brand's follow toggle follows it on the server and unfollows it on the next tap. */
    @Test
    public void brandFollowToggleFollowsAndUnfollows() {
        home();
        click(R.id.index_top_rec_tv);
        ((ViewPager) host.front().findViewById(R.id.viewpager)).setCurrentItem(1);
        host.settle();

        // The follow is checked on the server with code "0402" and brand id 1; the second tap must
        // undo both the server state and the toggle.
        click(lumenFollow());
        assertTrue(HomeSeed.follows(host.backend, me, "0402", 1));
        assertTrue(lumenFollow().isChecked());

        click(lumenFollow());
        assertFalse(HomeSeed.follows(host.backend, me, "0402", 1));
        assertFalse(lumenFollow().isChecked());
    }

    /** Following a brand already followed elsewhere: the server refuses, the app tells and shows it followed. */
    @Test
    public void followingAnAlreadyFollowedBrandShowsItFollowed() {
        home();
        click(R.id.index_top_rec_tv);
        ((ViewPager) host.front().findViewById(R.id.viewpager)).setCurrentItem(1);
        host.settle();
        // The follow is seeded after the brand page has loaded, so the row was bound before the
        // follow existed and the tap sends a follow the server refuses.
        HomeSeed.follow(host.backend, me, "0402", 1);

        click(lumenFollow());
        // The refusal is reported in a dialog, yet the toggle ends up checked, matching the
        // server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(lumenFollow().isChecked());
    }
}
