/*
 * Checks one review opened by itself and its comment thread, from screen actions to what
 * ReviewSeed reads back. setUp signs in ann, adds bob and one review by bob on product 503, then
 * launches the app, so every test starts its screens by intent on a running app. Tests either
 * reach the comment screen from the detail screen's comment icon or start ReviewCommentActivity
 * directly with the review id and product name.
 */
package com.dorvotec.zeropoint8liter.jobs.reviews;

import android.app.Activity;
import android.widget.EditText;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewCommentActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.ReviewSeed;
import backend.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** One review opened on its own, its comments and replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ReviewCommentTest {

    private AppHost host;
    /**
     * review is the id ReviewSeed.review returned; it is passed in the intents and to the backend
     * queries.
     */
    private long me, bob, review;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        me = host.signedIn("ann@shop.example", "secret1", "ann");
        bob = Seed.member(host.backend, "bob@shop.example", "secret2", "bob");
        // Product 503 is the one the detail test expects to show as Down Parka.
        review = ReviewSeed.review(host.backend, bob, 503, "Warm down to minus ten", "#parka", 5);
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A review opened by its id (as rankings, pushes and links do) shows its text and product. */
    @Test
    public void reviewDetailShowsTheReview() {
        // Only the review id is given; the detail screen has to load the text and product name
        // itself.
        Activity detail = host.start(ReviewDetailActivity.newIntent(host.app, review));
        assertEquals(ReviewDetailActivity.class, detail.getClass());
        assertNotNull(Ui.texts(detail), Ui.text(detail, "Warm down to minus ten"));
        assertNotNull(Ui.texts(detail), Ui.text(detail, "Down Parka"));
    }

    /** The comment button stays off for an empty comment; a typed one is kept and listed. */
    @Test
    public void commentIsKeptAndListedButEmptyOneCannotBeSent() {
        Activity detail = host.start(ReviewDetailActivity.newIntent(host.app, review));
        // The detail screen's first comment icon must lead to ReviewCommentActivity, which the
        // activity from settle is checked against.
        Ui.all(detail.getWindow().getDecorView(), R.id.iv_comment).get(0).performClick();
        Activity comments = host.settle();
        assertEquals(ReviewCommentActivity.class, comments.getClass());
        EditText input = comments.findViewById(R.id.et_input);
        // Whitespace alone counts as empty, so the register button stays disabled until real text
        // is typed.
        input.setText("   ");
        assertFalse(comments.findViewById(R.id.tv_register).isEnabled());
        input.setText("Is it warm enough for skiing?");
        assertTrue(comments.findViewById(R.id.tv_register).isEnabled());
        comments.findViewById(R.id.tv_register).performClick();
        host.settle();
        // Exactly one comment must be kept, so a second send of the same text would fail here.
        List<?> kept = ReviewSeed.comments(host.backend, review);
        assertEquals(1, kept.size());
        assertNotNull(Ui.texts(comments), Ui.text(comments, "Is it warm enough for skiing?"));
    }

    /** Replying to a comment keeps the reply under that comment, without the "@nick " prefix. */
    @Test
    public void replyGoesUnderItsComment() {
        // A null parent makes this a top-level comment. Its returned id is what the reply is later
        // looked up under.
        long parent = ReviewSeed.comment(host.backend, review, bob, null, "Ask me anything");
        Activity comments = host.start(ReviewCommentActivity.newIntent(host.app, review, "Down Parka"));
        assertNotNull(Ui.texts(comments), Ui.text(comments, "Ask me anything"));
        // The first comment's reply link must prefill the input with an @, the writer's nickname
        // and a trailing space.
        Ui.all(comments.getWindow().getDecorView(), R.id.tv_poc_reply_write).get(0).performClick();
        host.settle();
        EditText input = comments.findViewById(R.id.et_input);
        assertEquals("@bob ", input.getText().toString());
        // append keeps the prefix in the field, yet the stored reply must equal only the typed
        // text, so the screen has to strip the prefix before sending.
        input.append("Does it fit true to size?");
        comments.findViewById(R.id.tv_register).performClick();
        host.settle();
        assertEquals("Does it fit true to size?", ReviewSeed.reply(host.backend, review, parent));
    }
}
