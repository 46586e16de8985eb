package com.dorvotec.zeropoint8liter.jobs.tries;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;

import org.robolectric.shadows.ShadowDialog;

/** Steps a user takes on the try screens, shared by the tests of this area. */
class Tries {
    static final long FREE_TRY = 901, TRY_NOW = 902;
    static final long DRY = 961;

    /** Signs in a member with a complete applicant profile and a default address. */
    static long applicant(AppHost host) {
        long id = host.signedIn("ann@shop.example", "secret1", "ann");
        backend.TriesSeed.profile(host.backend, id, "F", "19900101", "2025550123", "61");
        backend.TriesSeed.address(host.backend, id, "Ann Lee", "2025550123", "1 Main St", "Springfield", "IL", "62701");
        return id;
    }

    /** From the home shell's try list, opens the first try (the open free try). */
    static Activity openFirstTry(AppHost host) {
        Activity home = host.front();
        RecyclerView list = home.findViewById(R.id.rvCommonListLayout);
        list.getChildAt(0).performClick();
        return host.settle();
    }

    /** Opens the option list of the detail screen and picks the choice at the index. */
    static void pickOption(AppHost host, Activity detail, int index) {
        ViewGroup multiple = detail.findViewById(R.id.multiple_layer);
        multiple.getChildAt(multiple.getChildCount() - 1).performClick();
        host.settle();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        choices.getChildAt(index).findViewById(R.id.ll_base).performClick();
        host.settle();
    }

    static Activity click(AppHost host, Activity a, int id) {
        a.findViewById(id).performClick();
        return host.settle();
    }

    /** The message of the alert in front, or null when none shows. */
    static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        View v = d.findViewById(R.id.tv_message);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
