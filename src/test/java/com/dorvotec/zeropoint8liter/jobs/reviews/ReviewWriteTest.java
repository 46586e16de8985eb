package com.dorvotec.zeropoint8liter.jobs.reviews;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteActivity;
import com.dorvotec.zeropoint8liter.view.pages.review.activity.ReviewWriteProductActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.ReviewSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** R6, R7: writing and editing a review, its draft, and picking what to review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ReviewWriteTest {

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

    private static TextView dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog shows", dialog);
        return dialog.findViewById(id);
    }

    /** R6: editing one's own review sends the new text; the backend keeps it. */
    @Test
    public void editOwnReviewKeepsNewText() {
        long id = ReviewSeed.review(host.backend, me, 501, "A first impression that is long enough to pass the length rule.", "#cream", 4);
        Activity write = host.start(ReviewWriteActivity.newIntent(host.app, id));
        EditText content = write.findViewById(R.id.et_content);
        assertEquals("A first impression that is long enough to pass the length rule.", content.getText().toString());
        content.setText(TEXT);
        write.findViewById(R.id.bt_done).performClick();
        host.settle();
        assertEquals(TEXT, ReviewSeed.content(host.backend, id));
    }

    /** R6: a text shorter than the minimum is refused with a message and nothing is sent. */
    @Test
    public void tooShortTextIsRefused() {
        String before = "A first impression that is long enough to pass the length rule.";
        long id = ReviewSeed.review(host.backend, me, 501, before, "#cream", 4);
        Activity write = host.start(ReviewWriteActivity.newIntent(host.app, id));
        ((EditText) write.findViewById(R.id.et_content)).setText("Nice.");
        write.findViewById(R.id.bt_done).performClick();
        host.settle();
        assertEquals("Please write at least 50 characters.", dialogView(R.id.tv_message).getText().toString());
        assertEquals(before, ReviewSeed.content(host.backend, id));
        assertEquals(ReviewWriteActivity.class, host.front().getClass());
    }

    /** R6: leaving a new review keeps a draft; opening the same review again offers it back. */
    @Test
    public void draftIsKeptOnLeavingAndRestored() {
        Activity write = host.start(ReviewWriteActivity.newIntent(host.app, ApiEnums.ReviewWriteType.BUY, 501L));
        assertEquals("Hydra Cream 50ml", ((TextView) write.findViewById(R.id.tv_product)).getText().toString());
        ((EditText) write.findViewById(R.id.et_content)).setText(TEXT);
        write.onBackPressed();
        host.settle();
        assertTrue(write.isFinishing() || write.isDestroyed());
        Activity again = host.start(ReviewWriteActivity.newIntent(host.app, ApiEnums.ReviewWriteType.BUY, 501L));
        // The draft dialog's positive button restores the draft.
        dialogView(R.id.bt_done).performClick();
        host.settle();
        assertEquals(TEXT, ((EditText) again.findViewById(R.id.et_content)).getText().toString());
    }

    /** R7: "my tries" lists the won tries not yet reviewed; picking one sets the product to review. */
    @Test
    public void pickWonTryToReview() {
        ReviewSeed.wonTry(host.backend, me, 901);
        Activity write = host.start(ReviewWriteActivity.newIntent(host.app));
        write.findViewById(R.id.rb_product_type_try).performClick();
        Activity pick = host.settle();
        assertEquals(ReviewWriteProductActivity.class, pick.getClass());
        assertNotNull(Ui.texts(pick), Ui.text(pick, "Calming Toner 200ml"));
        Ui.all(pick.getWindow().getDecorView(), R.id.ivThumb).get(0).performClick();
        Activity back = host.settle();
        assertEquals(ReviewWriteActivity.class, back.getClass());
        assertEquals("Calming Toner 200ml", ((TextView) back.findViewById(R.id.tv_product)).getText().toString());
    }
}
