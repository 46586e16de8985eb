package com.dorvotec.zeropoint8liter.jobs.mypage;

import android.view.View;

import com.dorvotec.zeropoint8liter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.MyPageSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The my page hub and its five tabs, reached from the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTabsTest extends MyPageHost {

    /** The header shows the signed-in member's profile and follow counts. */
    @Test
    public void myPageHeaderShowsProfile() {
        MyPageSeed.follow(host.backend, bob, ann);
        View top = openMyPage().getWindow().getDecorView();
        assertEquals("ann", text(top, R.id.tv_nickname));
        assertEquals("1", text(top, R.id.tv_follower_count));
        assertEquals("0", text(top, R.id.tv_following_count));
    }

    /** Liked items of the member are listed in the first tab. */
    @Test
    public void likedItemsTab() {
        MyPageSeed.heart(host.backend, ann, "0407", 701);
        MyPageSeed.heart(host.backend, ann, "0404", 901);
        openMyPage();
        View tab = myPageTab(0);
        assertEquals(2 + 1, list(tab).getAdapter().getItemCount()); // + the list's loading row
        assertFalse(tab.findViewById(R.id.tvEmptyHeaderTitle).isShown());
    }

    /** The member's reviews are listed in the second tab. */
    @Test
    public void reviewsTab() {
        MyPageSeed.review(host.backend, ann, 501, "Soft and light.");
        openMyPage();
        View tab = myPageTab(1);
        assertEquals(1 + 1, list(tab).getAdapter().getItemCount()); // + the list's loading row
    }

    /** The member's try applications are listed with their campaign. */
    @Test
    public void tryApplicationsTab() {
        MyPageSeed.apply(host.backend, ann, 901);
        openMyPage();
        View tab = myPageTab(2);
        assertTrue(texts(tab).contains("Try the Calming Toner"));
    }

    /** The member's orders are listed with their product. */
    @Test
    public void ordersTab() {
        MyPageSeed.order(host.backend, ann, 701);
        openMyPage();
        View tab = myPageTab(3);
        assertTrue(texts(tab).contains("|Hydra Cream 50ml|"));
    }

    /** Others' actions on the member show in the activity tab, whose row follows them back. */
    @Test
    public void activityTab() {
        MyPageSeed.activity(host.backend, bob, ann, "bob followed you.");
        openMyPage();
        View tab = myPageTab(4);
        assertTrue(texts(tab).contains("bob followed you."));
        list(tab).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.activity_tb_follow).performClick();
        host.settle();
        assertTrue(MyPageSeed.follows(host.backend, ann, bob));
    }
}
