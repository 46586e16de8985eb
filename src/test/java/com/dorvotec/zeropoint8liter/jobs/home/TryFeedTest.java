package com.dorvotec.zeropoint8liter.jobs.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.view.pages.banner.component.MemberBannerHolder;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.activity.RankingActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.trys.component.TryItemHolder;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.TryDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.HomeSeed;
import backend.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The try feed of the TRY menu (items, banners, follow toggles, paging, coming soon). */
@RunWith(RobolectricTestRunner.class)
public class TryFeedTest extends HomeJobs {

    private RecyclerView list() {
        return views(content().getView(), RecyclerView.class).get(0);
    }

    /** The feed shows the open campaigns and the upcoming one, with the ranking banner; a tap opens the try. */
    @Test
    public void feedShowsCampaignsAndBannerAndOpensTry() {
        home();
        RecyclerView rv = list();
        // campaigns 901, 902, the product-ranking banner at row 2 and the upcoming 903, less the
        // row that loads more (-4) while the list still fits the screen
        int rows = rv.getAdapter().getItemCount();
        assertEquals(4, rv.getAdapter().getItemViewType(rows - 1) == -4 ? rows - 1 : rows);
        assertEquals(View.GONE, content().getView().findViewById(R.id.rl_coming_soon).getVisibility());

        TryItemHolder first = holder(list(), TryItemHolder.class);
        assertNotNull(first);
        Intent detail = startedBy(first.itemView);
        assertEquals(TryDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** A member banner's follow toggle follows on the server; its "more" opens the member ranking tab. */
    @Test
    public void memberBannerFollowsAndOpensMemberRanking() {
        long bob = Seed.member(host.backend, "bob@shop.example", "secret2", "bob");
        HomeSeed.moreCampaigns(host.backend, 3);
        home();
        MemberBannerHolder banner = holder(list(), MemberBannerHolder.class);
        assertNotNull(banner);

        ToggleButton follow = null;
        for (ToggleButton t : views(banner.itemView, ToggleButton.class)) {
            View row = (View) t.getParent();
            for (android.widget.TextView name : views(row, android.widget.TextView.class)) {
                if (name.getId() == R.id.tvNicname && "bob".contentEquals(name.getText())) follow = t;
            }
        }
        assertNotNull(follow);
        click(follow);
        assertTrue(HomeSeed.follows(host.backend, me, "0401", bob));
        assertTrue(follow.isChecked());

        click(banner.itemView.findViewById(R.id.rlBackground));
        assertEquals(RankingActivity.class, host.front().getClass());
        ViewPager pager = host.front().findViewById(R.id.ranking_activity_vpg_viewpager);
        assertEquals(2, pager.getCurrentItem());
    }

    /** Scrolling to the end of a full first page loads the next page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        HomeSeed.moreCampaigns(host.backend, 22);
        home();
        RecyclerView rv = list();
        int first = rv.getAdapter().getItemCount();
        rv.scrollToPosition(first - 1);
        host.settle();
        assertTrue(rv.getAdapter().getItemCount() > first);
    }

    /** When an upcoming campaign opens, its timer counts down to its close, not short of it. */
    @Test
    public void openingCampaignCountsDownToItsClose() throws Exception {
        home();
        long opens = System.currentTimeMillis() + 12000;
        long closeAt = HomeSeed.opensIn(host.backend, 903, 12000);
        SwipeRefreshLayout swipe = views(content().getView(), SwipeRefreshLayout.class).get(0);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        host.settle();
        assertTrue("opens after the feed loaded", shownTimes().contains(-1L));

        Thread.sleep(Math.max(0, opens - System.currentTimeMillis()) + 1500);
        host.settle();
        long left = (closeAt - System.currentTimeMillis()) / 1000;
        long closest = Long.MAX_VALUE;
        for (long shown : shownTimes()) closest = Math.min(closest, Math.abs(shown - left));
        assertTrue("off by " + closest + " s", closest <= 3);
    }

    /** The seconds each try row's timer shows; -1 for a timer counting to an opening. */
    private java.util.List<Long> shownTimes() {
        java.util.List<Long> out = new java.util.ArrayList<>();
        RecyclerView rv = list();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            View time = h == null ? null : h.itemView.findViewById(R.id.tv_time);
            if (!(h instanceof TryItemHolder) || time.getVisibility() != View.VISIBLE) continue;
            if (time.findViewById(R.id.ivPlus).getVisibility() == View.VISIBLE) {
                out.add(-1L);
                continue;
            }
            long shown = 0;
            for (int id : new int[]{R.id.ivHH02, R.id.ivHH03, R.id.ivMM01, R.id.ivMM02, R.id.ivSS01, R.id.ivSS02}) {
                String name = time.getResources().getResourceEntryName(
                        shadowOf(((ImageView) time.findViewById(id)).getDrawable()).getCreatedFromResId());
                shown = shown * 10 + (name.charAt(name.length() - 1) - '0');
            }
            out.add(shown / 10000 * 3600 + shown / 100 % 100 * 60 + shown % 100);
        }
        return out;
    }

    /** With no campaign open or coming, the feed gives way to the coming-soon view. */
    @Test
    public void noCampaignsShowsComingSoon() {
        HomeSeed.noCampaigns(host.backend);
        home();
        assertEquals(View.VISIBLE, content().getView().findViewById(R.id.rl_coming_soon).getVisibility());
        assertEquals(View.GONE, content().getView().findViewById(R.id.list_layout).getVisibility());
    }
}
