package com.dorvotec.zeropoint8liter.jobs.reviews;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.v2.view.pages.react.activity.ReactActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewCollectionActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewListActivity;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.LatestReviewGridFragment;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment.PopularReviewGridFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.ReviewSeed;
import backend.Seed;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The REVIEW menu's grids, the review list they open and what a card offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ReviewBrowseTest {

    private AppHost host;
    private long me, bob;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        me = host.signedIn("ann@shop.example", "secret1", "ann");
        bob = Seed.member(host.backend, "bob@shop.example", "secret2", "bob");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Signs in, opens the REVIEW menu and taps the card showing the given text. */
    private Activity openListAt(String content) {
        host.launch();
        host.front().findViewById(R.id.review_tv).performClick();
        Activity home = host.settle();
        TextView card = Ui.text(home, content);
        assertNotNull("grid shows " + content, card);
        ((View) card.getParent()).performClick();
        return host.settle();
    }

    /** Signs in, opens the REVIEW menu on the tab and returns the texts of the cards its grid of the type shows. */
    private List<View> cardsOnTab(int tab, Class<? extends Fragment> grid) {
        host.launch();
        host.front().findViewById(R.id.review_tv).performClick();
        Activity home = host.settle();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(tab);
        host.settle();
        Fragment shown = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (grid.isInstance(f)) shown = f;
        }
        return Ui.all(shown.getView(), R.id.tvDescription);
    }

    /** The latest grid shows the reviews; a card opens them as a full list. */
    @Test
    public void latestGridShowsReviewsAndCardOpensList() {
        ReviewSeed.review(host.backend, bob, 501, "Soft and rich cream", "#cream", 4);
        ReviewSeed.review(host.backend, bob, 504, "Lasts all day", "#tint", 5);
        Activity list = openListAt("Lasts all day");
        assertEquals(ReviewListActivity.class, list.getClass());
        assertNotNull(Ui.texts(list), Ui.text(list, "Lasts all day"));
        assertNotNull(Ui.texts(list), Ui.text(list, "Velvet Lip Tint"));
    }

    /** The popular tab puts the most liked review first, whatever its age. */
    @Test
    public void popularTabPutsMostLikedFirst() {
        long older = ReviewSeed.review(host.backend, bob, 501, "Older but loved", "#cream", 4);
        ReviewSeed.review(host.backend, bob, 504, "Newer and unnoticed", "#tint", 3);
        ReviewSeed.heart(host.backend, me, older);
        List<View> cards = cardsOnTab(1, PopularReviewGridFragment.class);
        assertEquals(2, cards.size());
        assertEquals("Older but loved", ((TextView) cards.get(0)).getText().toString());
    }

    /** The following tab shows only the reviews of members one follows. */
    @Test
    public void followingTabShowsFollowedWritersOnly() {
        long carl = Seed.member(host.backend, "carl@shop.example", "secret3", "carl");
        ReviewSeed.follow(host.backend, me, bob);
        ReviewSeed.review(host.backend, bob, 501, "From a writer I follow", "#cream", 4);
        ReviewSeed.review(host.backend, carl, 504, "From a stranger", "#tint", 3);
        List<View> cards = cardsOnTab(2, LatestReviewGridFragment.class);
        assertEquals(1, cards.size());
        assertEquals("From a writer I follow", ((TextView) cards.get(0)).getText().toString());
    }

    /** Liking a review on its card is kept by the backend and counted on the card. */
    @Test
    public void likeOnCardIsKept() {
        long id = ReviewSeed.review(host.backend, bob, 501, "Soft and rich cream", "#cream", 4);
        Activity list = openListAt("Soft and rich cream");
        Ui.all(list.getWindow().getDecorView(), R.id.iv_like).get(0).performClick();
        host.settle();
        assertEquals(1, ReviewSeed.hearts(host.backend, id));
        assertEquals("1 views", ((TextView) Ui.all(list.getWindow().getDecorView(), R.id.tv_react).get(0)).getText().toString());
    }

    /** A like the server already holds (given on another device) answers "duplicate"; the card stays liked, counted once. */
    @Test
    public void likeAlreadyGivenElsewhereStaysLiked() {
        long id = ReviewSeed.review(host.backend, bob, 501, "Soft and rich cream", "#cream", 4);
        Activity list = openListAt("Soft and rich cream");
        ReviewSeed.heart(host.backend, me, id);
        Ui.all(list.getWindow().getDecorView(), R.id.iv_like).get(0).performClick();
        host.settle();
        assertEquals(1, ReviewSeed.hearts(host.backend, id));
        assertEquals("1 views", ((TextView) Ui.all(list.getWindow().getDecorView(), R.id.tv_react).get(0)).getText().toString());
    }

    /** Following the writer from the card makes the member a follower of the writer. */
    @Test
    public void followWriterFromCard() {
        ReviewSeed.review(host.backend, bob, 501, "Soft and rich cream", "#cream", 4);
        Activity list = openListAt("Soft and rich cream");
        Ui.all(list.getWindow().getDecorView(), R.id.tb_follow).get(0).performClick();
        host.settle();
        assertTrue(ReviewSeed.follows(host.backend, me, bob));
    }

    /** The card's collection link opens the product's review collection with its reviews. */
    @Test
    public void collectionLinkOpensProductReviews() {
        ReviewSeed.review(host.backend, bob, 501, "Soft and rich cream", "#cream", 4);
        ReviewSeed.review(host.backend, me, 501, "Too heavy for summer", "#cream", 2);
        Activity list = openListAt("Too heavy for summer");
        Ui.all(list.getWindow().getDecorView(), R.id.tv_collection).get(0).performClick();
        Activity collection = host.settle();
        assertEquals(ReviewCollectionActivity.class, collection.getClass());
        assertNotNull(Ui.texts(collection), Ui.text(collection, "Hydra Cream 50ml"));
    }

    /** The card's reactions open the members who liked the review. */
    @Test
    public void reactionsListMembersWhoLiked() {
        long id = ReviewSeed.review(host.backend, me, 501, "Soft and rich cream", "#cream", 4);
        ReviewSeed.heart(host.backend, bob, id);
        Activity list = openListAt("Soft and rich cream");
        Ui.all(list.getWindow().getDecorView(), R.id.tv_react).get(0).performClick();
        Activity react = host.settle();
        assertEquals(ReactActivity.class, react.getClass());
        assertNotNull(Ui.texts(react), Ui.text(react, "bob"));
    }
}
