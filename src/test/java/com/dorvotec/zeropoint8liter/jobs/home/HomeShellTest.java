package com.dorvotec.zeropoint8liter.jobs.home;

import android.view.View;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.view.pages.ranking.fragment.RankingFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.ReviewFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.trys.fragment.TryListFragment;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.message.fragment.MessageFragment;
import com.dorvotec.zeropoint8liter.view.pages.mypage.fragment.MyPageFragment;
import com.dorvotec.zeropoint8liter.view.pages.search.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.MessageSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home shell, its bottom menu and the top bar's shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest extends HomeJobs {

    /** The bottom menu swaps the menu's screen and the top bar's title; the write button shows on reviews only. */
    @Test
    public void bottomMenuSwitchesScreensAndTitle() {
        HomeActivity home = home();
        TextView title = home.findViewById(R.id.tv_title);
        assertTrue(content() instanceof TryListFragment);
        assertEquals("Try", title.getText().toString());

        click(R.id.index_top_rec_tv);
        assertTrue(content() instanceof RankingFragment);
        assertEquals("Ranking", title.getText().toString());

        click(R.id.review_tv);
        assertTrue(content() instanceof ReviewFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.write_ib).getVisibility());

        click(R.id.alram_ib);
        assertTrue(content() instanceof MessageFragment);
        assertEquals(View.GONE, home.findViewById(R.id.write_ib).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_qna).getVisibility());

        click(R.id.my_tv);
        assertTrue(content() instanceof MyPageFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_setting).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_search).getVisibility());
    }

    /** The bottom menu's badges, asked on each return home: unread messages, and a first ranked product not yet seen on the ranking page. */
    @Test
    public void badgesShowUnreadMessagesAndANewRanking() {
        HomeActivity home = home();
        View rankingBadge = home.findViewById(R.id.index_top_rec_img), messageBadge = home.findViewById(R.id.alram_img);
        assertEquals(View.VISIBLE, rankingBadge.getVisibility());
        assertEquals(View.GONE, messageBadge.getVisibility());

        MessageSeed.message(host.backend, me, "0900", "Welcome, ann!", null, null);
        click(R.id.index_top_rec_tv);
        click(R.id.try_tv);
        click(R.id.iv_search);
        host.front().onBackPressed();
        host.settle();
        assertEquals(View.GONE, rankingBadge.getVisibility());
        assertEquals(View.VISIBLE, messageBadge.getVisibility());
    }

    /** The top bar's search opens the search screen; closing it returns home. */
    @Test
    public void topBarSearchOpensSearchAndBackReturnsHome() {
        home();
        click(R.id.iv_search);
        assertEquals(SearchActivity.class, host.front().getClass());
        host.front().onBackPressed();
        host.settle();
        assertEquals(HomeActivity.class, host.front().getClass());
    }
}
