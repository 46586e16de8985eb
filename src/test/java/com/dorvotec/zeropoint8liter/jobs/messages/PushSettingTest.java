/*
 * Robolectric tests of the push preferences screen, which opens from the home screen's alarm icon.
 * Each test seeds ann's push choices through MessageSeed, opens the screen with open, and finds
 * each preference row by the ApiEnums.PushKey stored as its tag. The tests then compare the rows'
 * selected and enabled states with the values MessageSeed reads back from the backend: after a tap
 * on a row, after a tap on the master switch v_enabled, and after a save that fails.
 */
package com.dorvotec.zeropoint8liter.jobs.messages;

import android.view.View;
import android.view.ViewGroup;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;
import com.dorvotec.zeropoint8liter.view.pages.setting.activity.PushSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.MessageSeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The push preferences screen, reached from the home screen's alarm icon. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingTest {

    /**
     * Rebuilt before each test and closed after it, so seeded push settings do not carry over
     * between tests.
     */
    private AppHost host;
    private long ann;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
        // The returned id addresses ann's push values in every MessageSeed.setPush and
        // MessageSeed.push call.
        ann = host.signedIn("ann@shop.example", "secret1", "ann");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * The cast fails if the tap on iv_alarm does not bring PushSettingActivity to the front.
     */
    private PushSettingActivity open() {
        host.launch();
        HomeActivity home = (HomeActivity) host.front();
        home.findViewById(R.id.iv_alarm).performClick();
        host.settle();
        return (PushSettingActivity) host.front();
    }

    /** The row of one push key. */
    private static View row(View v, ApiEnums.PushKey key) {
        // Rows are recognised by a tag equal to their PushKey; the search is depth-first and
        // returns the first match, or null when no view has that tag.
        if (key.equals(v.getTag())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = row(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View row(PushSettingActivity screen, ApiEnums.PushKey key) {
        // The search covers only fl_content, and the assertion message names the key that is
        // missing.
        View r = row(screen.findViewById(R.id.fl_content), key);
        assertNotNull(key.name(), r);
        return r;
    }

    /** The screen shows the member's settings, and a tapped row is turned off at the backend. */
    @Test
    public void showsSettingsAndSavesAToggle() {
        // Only review_like is turned off before the screen opens, so that row starts unselected
        // while other rows, such as selected_editor, start selected.
        MessageSeed.setPush(host.backend, ann, "review_like", false);
        PushSettingActivity screen = open();

        assertTrue(screen.findViewById(R.id.v_enabled).isSelected());
        assertFalse(row(screen, ApiEnums.PushKey.REVIEW_LIKE).isSelected());
        View editor = row(screen, ApiEnums.PushKey.SELECTED_EDITOR);
        assertTrue(editor.isSelected());

        // A tap on selected_editor must save only that key: review_like keeps its earlier off
        // value and delivery_start stays on.
        editor.performClick();
        host.settle();
        assertFalse(editor.isSelected());
        assertFalse(MessageSeed.push(host.backend, ann, "selected_editor"));
        assertFalse(MessageSeed.push(host.backend, ann, "review_like"));
        assertTrue(MessageSeed.push(host.backend, ann, "delivery_start"));
    }

    /** The master switch turns all pushes off at the backend and greys out every row, which keeps its own choice. */
    @Test
    public void masterSwitchOffDisablesEveryRow() {
        PushSettingActivity screen = open();
        // Tapping v_enabled clears active_all at the backend but leaves the stored values of the
        // single keys unchanged.
        screen.findViewById(R.id.v_enabled).performClick();
        host.settle();

        assertFalse(MessageSeed.push(host.backend, ann, "active_all"));
        assertTrue(MessageSeed.push(host.backend, ann, "sales_start"));
        for (ApiEnums.PushKey key : new ApiEnums.PushKey[]{ApiEnums.PushKey.SELECTED_EDITOR, ApiEnums.PushKey.SALES_START}) {
            // Each row is disabled, but it stays selected and so keeps its own choice.
            assertFalse(key.name(), row(screen, key).isEnabled());
            assertTrue(key.name(), row(screen, key).isSelected());
        }
    }

    /** A change the server cannot take (no connection) is shown as an error and the row goes back to its state. */
    @Test
    public void failedToggleIsUndone() {
        PushSettingActivity screen = open();
        View comment = row(screen, ApiEnums.PushKey.REVIEW_COMMENT);
        // The backend stops after the screen has loaded, so the first read succeeds and only the
        // save fails.
        host.backend.stop();

        comment.performClick();
        host.settle();
        // The row goes back to selected, and the stored value is still on.
        assertTrue(comment.isSelected());
        assertTrue(MessageSeed.push(host.backend, ann, "review_comment"));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
