/*
 * Robolectric tests of the home screen's message menu: each test seeds the backend with messages
 * for the signed-in member ann, taps the menu icon through openMessages, then reads the two tabs
 * of the message pager. The helper tab picks a pager page, and rows, row and collectViews find
 * rows by walking the view tree for view ids. The tests then check which tab lists each message,
 * that the messages are marked checked at the backend, where each message button leads, what a
 * pull-to-refresh adds, and what a failed load shows. Every test gets a new host in setUp, which
 * tearDown closes again.
 */
package com.dorvotec.zeropoint8liter.jobs.messages;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.FollowerListActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.HowToUseServiceActivity;
import com.dorvotec.zeropoint8liter.view.pages.trys.activity.WebViewLayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.MessageSeed;
import backend.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reading the news and following messages from the home screen's message menu. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Rebuilt before each test; it gives access to the backend that the seeds write into and to
     * the front activity.
     */
    private AppHost host;
    /**
     * ann's member id, which the tests pass to MessageSeed as the receiver of each seeded message.
     */
    private long ann;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        // Seeds ann as a signed-in member and keeps the id that signedIn returns.
        ann = host.signedIn("ann@shop.example", "secret1", "ann");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The news tab's message list (tab 0) or the following tab's (tab 1). */
    private View tab(HomeActivity home, int index) {
        // Helper for the news tab (index 0) and the following tab (index 1); it returns that
        // page's own view.
        ViewPager pager = home.findViewById(R.id.viewPager);
        // The switch is made without smooth scrolling, so the page is current at once, and settle
        // runs before the children are searched.
        pager.setCurrentItem(index, false);
        host.settle();
        // A ViewPager's getChildAt(i) need not be page i, so each child is matched by the position
        // field in its LayoutParams, which is not public and is read by reflection.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
            if (ReflectionHelpers.<Integer>getField(lp, "position") == index) return child;
        }
        // Reached when no child holds that position, for example when the pager has not created
        // that page.
        throw new AssertionError("no page " + index);
    }

    /** The message texts of the rows shown in a list, top first. */
    static List<String> rows(View root) {
        // collectViews walks the tree depth-first, so the texts come back in the order of the
        // child views.
        List<View> views = new ArrayList<>();
        collectViews(root, R.id.tvDescription, views);
        List<String> out = new ArrayList<>();
        for (View v : views) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** The row (layout_message_item) that shows a message text. */
    private static View row(View list, String text) {
        List<View> texts = new ArrayList<>();
        collectViews(list, R.id.tvDescription, texts);
        for (View t : texts) {
            if (!text.equals(((TextView) t).getText().toString())) continue;
            // Climbs from the matching text up to its row root, vCont; the text must sit inside a
            // vCont view, or the climb runs off the top of the view tree.
            View v = t;
            while (v.getId() != R.id.vCont) v = (View) v.getParent();
            return v;
        }
        // The failure message lists every row text that is shown, so a mismatch can be read off
        // directly.
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    private static void collectViews(View v, int id, List<View> out) {
        // The root view itself is tested as well, and a match still has its children searched.
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectViews(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /**
     * Launches the app as the signed-in ann, taps the message icon of the home screen and returns
     * that home, which holds the message pager.
     */
    private HomeActivity openMessages() {
        host.launch();
        HomeActivity home = (HomeActivity) host.front();
        home.findViewById(R.id.alram_ib).performClick();
        host.settle();
        return home;
    }

    /** The message menu lists system news and social messages apart, marks them read, and a news button opens its page. */
    @Test
    public void readNewsAndFollowingMessages() throws Exception {
        // bob is seeded only so that the follow message can carry his id.
        long bob = Seed.member(host.backend, "bob@shop.example", "secret2", "bob");
        long welcome = MessageSeed.message(host.backend, ann, "0900", "Welcome, ann!", null, null);
        // The welcome message has no link and no sender; the follow message carries ann's id as
        // its link and bob's id as its last argument.
        long follow = MessageSeed.message(host.backend, ann, "0921", "bob started following you.", String.valueOf(ann), bob);
        HomeActivity home = openMessages();

        View news = tab(home, 0);
        assertEquals(Collections.singletonList("Welcome, ann!"), rows(news));
        View following = tab(home, 1);
        assertEquals(Collections.singletonList("bob started following you."), rows(following));
        // Opening the menu marks both messages as checked at the backend, news and following
        // alike.
        assertTrue(MessageSeed.checked(host.backend, welcome));
        assertTrue(MessageSeed.checked(host.backend, follow));

        // tab is called again because the pager is on tab 1 now; the welcome message's button
        // leads to HowToUseServiceActivity.
        row(tab(home, 0), "Welcome, ann!").findViewById(R.id.btMsgButton).performClick();
        host.settle();
        assertEquals(HowToUseServiceActivity.class, host.front().getClass());
    }

    /** The message of a new follower opens the member's own follower list, which holds that follower. */
    @Test
    public void followMessageOpensMyFollowers() throws Exception {
        long bob = Seed.member(host.backend, "bob@shop.example", "secret2", "bob");
        // Seeding a follow is enough to create the "bob started following you." message that the
        // following tab shows.
        MessageSeed.follow(host.backend, bob, ann);
        HomeActivity home = openMessages();
        row(tab(home, 1), "bob started following you.").findViewById(R.id.btMsgButton).performClick();
        host.settle();
        assertEquals(FollowerListActivity.class, host.front().getClass());
        List<View> names = new ArrayList<>();
        collectViews(host.front().getWindow().getDecorView(), R.id.follow_member_tv_title, names);
        // ann has bob as her only follower, so the first title in the list is his.
        assertEquals("bob", ((TextView) names.get(0)).getText().toString());
    }

    /** Pulling the list down fetches only the messages newer than the top one and puts them on top, newest first. */
    @Test
    public void refreshPutsNewerMessagesOnTop() {
        // Only this message exists when the list is first shown.
        MessageSeed.message(host.backend, ann, "0900", "Welcome, ann!", null, null);
        HomeActivity home = openMessages();
        View news = tab(home, 0);
        // Both messages are added after the list was loaded, so only a refresh can show them.
        MessageSeed.message(host.backend, ann, "0916", "A new promotion.", "7", null);
        MessageSeed.message(host.backend, ann, "0911", "Our notice.", null, null);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) findFirst(news, SwipeRefreshLayout.class);
        // Calling setRefreshing does not notify the listener, so the private listener is read and
        // called directly, as a pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        host.settle();

        // The newer messages land above the welcome message in reverse order of seeding: "Our
        // notice." was seeded last, so it is on top even though its code, 0911, sorts before 0916.
        assertEquals(Arrays.asList("Our notice.", "A new promotion.", "Welcome, ann!"), rows(news));
    }

    /** A message without a link shows no button; one whose link is a web address opens it in the in-app web page. */
    @Test
    public void linkMessageButtonOnlyWithALink() {
        MessageSeed.message(host.backend, ann, "0911", "Plain notice.", null, null);
        MessageSeed.message(host.backend, ann, "0911", "See our event.", "http://www.shop.example/event", null);
        HomeActivity home = openMessages();
        View news = tab(home, 0);

        // A message without a link hides its button with GONE, not INVISIBLE.
        assertEquals(View.GONE, row(news, "Plain notice.").findViewById(R.id.btMsgButton).getVisibility());
        View button = row(news, "See our event.").findViewById(R.id.btMsgButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        host.settle();
        assertEquals(WebViewLayerActivity.class, host.front().getClass());
        // The link reaches the web page unchanged through its EXTRA_URL extra.
        assertEquals("http://www.shop.example/event", host.front().getIntent().getStringExtra(WebViewLayerActivity.EXTRA_URL));
    }

    /** A news message that comes without a code is listed with its button, which opens home. */
    @Test
    public void messageWithoutCodeIsListed() {
        // The null second argument is the missing code; the message carries "12" as its link.
        MessageSeed.message(host.backend, ann, null, "A notice.", "12", null);
        HomeActivity home = openMessages();
        View button = row(tab(home, 0), "A notice.").findViewById(R.id.btMsgButton);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The activity that settle returns after the tap is a home screen.
        assertEquals(HomeActivity.class, host.settle().getClass());
    }

    /** When the messages cannot be fetched (no connection) the list stays empty and an error is shown. */
    @Test
    public void failedLoadShowsAnError() {
        MessageSeed.message(host.backend, ann, "0900", "Welcome, ann!", null, null);
        host.launch();
        HomeActivity home = (HomeActivity) host.front();
        // The backend stops only after the launch, so the app starts normally and only the message
        // fetch fails.
        host.backend.stop();
        home.findViewById(R.id.alram_ib).performClick();
        host.settle();

        assertTrue(rows(tab(home, 0)).isEmpty());
        // The error is found through Robolectric's record of the latest dialog, which must also
        // still be showing.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Depth-first search that returns the first view of the given type, the root included, or null
     * when there is none.
     */
    private static View findFirst(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findFirst(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
