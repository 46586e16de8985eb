/*
 * Covers writing and editing reviews, drafts, choosing a won try to review, link reviews, and
 * handing in a post link after sharing on WeChat. Each test starts with ann signed in and the app
 * launched. It opens screens by intent or by tapping, calls host.settle after each action, and
 * reads results from ReviewSeed. Refusals are checked through the text of the latest dialog via
 * dialogView, together with the backend staying unchanged and the screen staying in front.
 */
package com.dorvotec.zeropoint8liter.jobs.reviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.bluelinelabs.logansquare.LoganSquare;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.mypage.ShareUrl;
import com.dorvotec.zeropoint8liter.v2.view.pages.review.activity.ReviewLinkActivity;
import com.dorvotec.zeropoint8liter.view.pages.mypage.activity.SNSLinkSubmitActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteProductActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.SharingReviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.ReviewSeed;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing and editing a review, its draft, and picking what to review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ReviewWriteTest {

    /**
     * TEXT is 76 characters, above the 50-character minimum that tooShortTextIsRefused expects the
     * screen to enforce.
     */
    private static final String TEXT = "Rich but never greasy; my dry cheeks stayed soft through a whole winter day.";

    private AppHost host;
    private long me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        me = host.signedIn("ann@shop.example", "secret1", "ann");
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Fails with "a dialog shows" when no dialog has been shown; otherwise looks up the id inside
     * the most recently shown dialog.
     */
    private static TextView dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog shows", dialog);
        return dialog.findViewById(id);
    }

    /** Editing one's own review sends the new text; the backend keeps it. */
    @Test
    public void editOwnReviewKeepsNewText() {
        // The seeded text is 63 characters, so it also passes the 50-character minimum and can be
        // loaded for editing.
        long id = ReviewSeed.review(host.backend, me, 501, "A first impression that is long enough to pass the length rule.", "#cream", 4);
        // The intent with only a review id opens the screen in edit mode, preloaded with the
        // stored text.
        Activity write = host.start(ReviewWriteActivity.newIntent(host.app, id));
        EditText content = write.findViewById(R.id.et_content);
        assertEquals("A first impression that is long enough to pass the length rule.", content.getText().toString());
        content.setText(TEXT);
        write.findViewById(R.id.bt_done).performClick();
        host.settle();
        assertEquals(TEXT, ReviewSeed.content(host.backend, id));
    }

    /** A text shorter than the minimum is refused with a message and nothing is sent. */
    @Test
    public void tooShortTextIsRefused() {
        String before = "A first impression that is long enough to pass the length rule.";
        long id = ReviewSeed.review(host.backend, me, 501, before, "#cream", 4);
        Activity write = host.start(ReviewWriteActivity.newIntent(host.app, id));
        ((EditText) write.findViewById(R.id.et_content)).setText("Nice.");
        // "Nice." is 5 characters, well under 50, so done must be refused.
        write.findViewById(R.id.bt_done).performClick();
        host.settle();
        assertEquals("Please write at least 50 characters.", dialogView(R.id.tv_message).getText().toString());
        // Both checks matter: the seeded text is still what is stored, and the write screen did
        // not close.
        assertEquals(before, ReviewSeed.content(host.backend, id));
        assertEquals(ReviewWriteActivity.class, host.front().getClass());
    }

    /** Leaving a new review keeps a draft; opening the same review again offers it back. */
    @Test
    public void draftIsKeptOnLeavingAndRestored() {
        Activity write = host.start(ReviewWriteActivity.newIntent(host.app, ApiEnums.ReviewWriteType.BUY, 501L));
        assertEquals("Hydra Cream 50ml", ((TextView) write.findViewById(R.id.tv_product)).getText().toString());
        ((EditText) write.findViewById(R.id.et_content)).setText(TEXT);
        // Leaving a new review with back must keep the typed text as a draft and finish the
        // screen.
        write.onBackPressed();
        host.settle();
        assertTrue(write.isFinishing() || write.isDestroyed());
        // The same type and product as before, so the draft kept for them is offered in a dialog.
        Activity again = host.start(ReviewWriteActivity.newIntent(host.app, ApiEnums.ReviewWriteType.BUY, 501L));
        // The draft dialog's positive button restores the draft.
        dialogView(R.id.bt_done).performClick();
        host.settle();
        assertEquals(TEXT, ((EditText) again.findViewById(R.id.et_content)).getText().toString());
    }

    /** "my tries" lists the won tries not yet reviewed; picking one sets the product to review. */
    @Test
    public void pickWonTryToReview() {
        ReviewSeed.wonTry(host.backend, me, 901);
        // No product is given, so the product has to be picked through the product type choice.
        Activity write = host.start(ReviewWriteActivity.newIntent(host.app));
        // Choosing the try type opens ReviewWriteProductActivity, where the seeded try 901 must
        // show as Calming Toner 200ml.
        write.findViewById(R.id.rb_product_type_try).performClick();
        Activity pick = host.settle();
        assertEquals(ReviewWriteProductActivity.class, pick.getClass());
        assertNotNull(Ui.texts(pick), Ui.text(pick, "Calming Toner 200ml"));
        // Tapping the first thumbnail returns to the write screen with that product set.
        Ui.all(pick.getWindow().getDecorView(), R.id.ivThumb).get(0).performClick();
        Activity back = host.settle();
        assertEquals(ReviewWriteActivity.class, back.getClass());
        assertEquals("Calming Toner 200ml", ((TextView) back.findViewById(R.id.tv_product)).getText().toString());
    }

    /** The GNB write button takes a product page link; posting it opens a link review with the page's text. */
    @Test
    public void writeFromLinkOpensLinkReview() {
        // The write button is looked up on whatever activity is in front right after launch in
        // setUp.
        host.front().findViewById(R.id.write_ib).performClick();
        Activity link = host.settle();
        assertEquals(ReviewLinkActivity.class, link.getClass());
        EditText input = link.findViewById(R.id.etInput);
        // The link is typed without a scheme, and the IME done action is what submits it for
        // loading.
        input.setText("www.shop.example/p/501");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
        link.findViewById(R.id.btnReviewWrite).performClick();
        Activity write = host.settle();
        assertEquals(ReviewWriteActivity.class, write.getClass());
        EditText content = write.findViewById(R.id.et_content);
        // For a link review the content field shows the linked page's product name and cannot be
        // edited.
        assertEquals("Hydra Cream 50ml", content.getText().toString());
        assertTrue(!content.isEnabled());
    }

    /** A link tapped inside the page shown for the given link opens there, not cancelled. */
    @Test
    public void linkTappedInPreviewOpensThere() {
        Activity link = host.start(ReviewLinkActivity.newIntent(host.app));
        EditText input = link.findViewById(R.id.etInput);
        input.setText("www.shop.example/p/501");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
        WebView page = link.findViewById(R.id.wbWebpage);
        // A main-frame GET with a user gesture and no redirect, as a tap on a link inside the page
        // produces.
        WebResourceRequest tap = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://www.shop.example/p/504"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // False means the WebViewClient lets the WebView load the tapped page itself instead of
        // taking it over or cancelling it.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap));
    }

    /** Text that is no link is refused with a message and the screen stays. */
    @Test
    public void invalidLinkIsRefused() {
        Activity link = host.start(ReviewLinkActivity.newIntent(host.app));
        EditText input = link.findViewById(R.id.etInput);
        // Text with no link form; the screen must show its message and stay open.
        input.setText("not a link");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle();
        assertEquals("This is not a valid link.", dialogView(R.id.tv_message).getText().toString());
        assertEquals(ReviewLinkActivity.class, host.front().getClass());
    }

    /** Handing in no link, or one that cannot be reached, is refused and the review stays unshared. */
    @Test
    public void postLinkMustBeGivenAndReachable() throws Exception {
        long id = ReviewSeed.review(host.backend, me, 505, "Kept me dry on a long rainy walk to work.", "#rain", 4);
        // The submit screen is opened with the extras weChatLinkSubmit builds for this review id.
        Activity submit = host.start(weChatLinkSubmit(id));
        assertEquals(SNSLinkSubmitActivity.class, submit.getClass());
        // Tapping submit with the url field still empty gives the missing-link message.
        submit.findViewById(R.id.bt_right_action).performClick();
        host.settle();
        assertEquals("Enter the link of your post.", dialogView(R.id.tv_message).getText().toString());
        ((EditText) submit.findViewById(R.id.et_paste_review_url)).setText("http://nowhere.invalid/post/1");
        submit.findViewById(R.id.bt_right_action).performClick();
        host.settle();
        assertEquals("This link cannot be reached. Check it and try again.", dialogView(R.id.tv_message).getText().toString());
        // Both refusals leave the review's status at 1213, while a successful hand-in leaves 1214.
        assertEquals("1213", ReviewSeed.status(host.backend, id));
    }

    /** The user posted on WeChat and hands in the post's reachable link; the review is submitted with it and the sharing screen says so. */
    @Test
    public void reachablePostLinkIsHandedIn() throws Exception {
        long id = ReviewSeed.review(host.backend, me, 505, "Kept me dry on a long rainy walk to work.", "#rain", 4);
        // The review id is part of the post URL, giving each review its own post address.
        String post = "http://mp.weixin.qq.com/s/rain-shell-" + id;
        // The post is registered with the review's text and tag, so the backend can find it when
        // the link is handed in.
        ReviewSeed.snsPost(host.backend, post, "Kept me dry on a long rainy walk to work. #rain");
        Activity submit = host.start(weChatLinkSubmit(id));
        ((EditText) submit.findViewById(R.id.et_paste_review_url)).setText(post);
        submit.findViewById(R.id.bt_right_action).performClick();
        host.settle();
        // Success sets the status to 1214 and stores the exact URL. The submit screen then
        // finishes, and SharingReviewActivity in front reports the WeChat share.
        assertEquals("1214", ReviewSeed.status(host.backend, id));
        assertEquals(post, ReviewSeed.sharedUrl(host.backend, id));
        assertTrue(submit.isFinishing());
        Activity sharing = host.front();
        assertEquals(SharingReviewActivity.class, sharing.getClass());
        assertEquals("Your review was shared on WeChat.", ((TextView) sharing.findViewById(R.id.v_state_notice)).getText().toString());
    }

    /** The link-submit screen for a review shared to WeChat, with the extras ReviewWriteActivity.openSnsSubmit gives it. */
    private Intent weChatLinkSubmit(long id) throws Exception {
        // The share data is parsed by LoganSquare into ShareUrl from JSON under the key 0105,
        // which is why the method declares throws Exception. Its url is a share link ending in the
        // review id, and its imageUrl comes from ReviewSeed.photoUrl.
        return new Intent(host.app, SNSLinkSubmitActivity.class)
                .putExtra(SNSLinkSubmitActivity.EXTRA_REVIEW_ID, id)
                .putExtra(SNSLinkSubmitActivity.EXTRA_PRODUCT_NAME_WITH_BRAND, "Rain Shell Jacket")
                .putExtra(SNSLinkSubmitActivity.EXTRA_SNS, ApiEnums.SnsCode.WECHAT)
                .putExtra(SNSLinkSubmitActivity.EXTRA_SHARE_URL, LoganSquare.parse("{\"0105\":{\"title\":\"Rain Shell Jacket\","
                        + "\"message\":\"Rain Shell Jacket\",\"url\":\"http://rest.shop.example/share/review/" + id + "\","
                        + "\"imageUrl\":\"" + ReviewSeed.photoUrl(host.backend, id) + "\"}}", ShareUrl.class));
    }
}
