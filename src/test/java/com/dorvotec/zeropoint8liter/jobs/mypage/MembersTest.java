/*
 * Robolectric tests of another member's profile and of the following and follower lists, built on
 * MyPageHost, which signs ann in, seeds bob, and provides the click, texts and row helpers. Each
 * test seeds follow links through MyPageSeed, opens a screen, taps through it, and checks both the
 * texts shown and the follow state that MyPageSeed reads from the backend.
 */
package com.dorvotec.zeropoint8liter.jobs.mypage;

import android.app.Activity;
import android.view.View;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowerListActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowingListActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.MemberDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.MyPageSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Another member's profile, and the following / followers lists. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest extends MyPageHost {

    /** Another member's profile shows them, and following them is kept by the backend. */
    @Test
    public void memberProfileFollow() {
        host.launch();
        // The launch comes first so that bob's profile opens on top of the running app.
        Activity a = host.start(MemberDetailActivity.newIntent(host.app, bob));
        assertEquals("bob", text(a.getWindow().getDecorView(), R.id.tv_nickname));
        click(R.id.tb_follow);
        assertTrue(MyPageSeed.follows(host.backend, ann, bob));
        // bob had no followers before, so ann's follow raises his count to 1.
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.tv_follower_count));
    }

    /** The header's following and follower counts open lists of those members. */
    @Test
    public void followingAndFollowerLists() {
        MyPageSeed.follow(host.backend, ann, bob);
        long carl = backend.Seed.member(host.backend, "carl@shop.example", "secret3", "carl");
        // carl follows ann, while ann follows bob but bob does not follow ann, so each list should
        // hold exactly one of them.
        MyPageSeed.follow(host.backend, carl, ann);
        openMyPage();
        Activity following = click(R.id.ll_following);
        assertEquals(FollowingListActivity.class, following.getClass());
        // texts puts '|' after every text, so "|bob|" matches only a whole text "bob" that follows
        // another text.
        assertTrue(texts(following.getWindow().getDecorView()).contains("|bob|"));
        // The following list is finished and settle runs so the next click on ll_follower finds
        // its view on the front screen again.
        following.finish();
        host.settle();
        Activity followers = click(R.id.ll_follower);
        assertEquals(FollowerListActivity.class, followers.getClass());
        String shown = texts(followers.getWindow().getDecorView());
        assertTrue(shown.contains("|carl|"));
        assertFalse(shown.contains("|bob|"));
    }

    /** The follow toggle of a row in the following list unfollows that member. */
    @Test
    public void unfollowFromFollowingList() {
        MyPageSeed.follow(host.backend, ann, bob);
        openMyPage();
        Activity following = click(R.id.ll_following);
        // row settles and retries up to five times until the list has bound row 0, which is bob,
        // the only member ann follows.
        View row = row(following, 0);
        row.findViewById(R.id.follow_member_tb_follow).performClick();
        host.settle();
        assertFalse(MyPageSeed.follows(host.backend, ann, bob));
    }
}
