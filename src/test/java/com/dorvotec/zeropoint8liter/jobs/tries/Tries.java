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

    /** Opens the option list of the detail screen and gives its choices. */
    static RecyclerView openOptions(AppHost host, Activity detail) {
        ViewGroup multiple = detail.findViewById(R.id.multiple_layer);
        multiple.getChildAt(multiple.getChildCount() - 1).performClick();
        host.settle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
    }

    /** Opens the option list of the detail screen and picks the choice at the index. */
    static void pickOption(AppHost host, Activity detail, int index) {
        openOptions(host, detail).getChildAt(index).findViewById(R.id.ll_base).performClick();
        host.settle();
    }

    /** From the home shell: the first try, its first option, apply; ends on the application form. */
    static Activity openApplication(AppHost host) {
        Activity detail = openFirstTry(host);
        pickOption(host, detail, 0);
        return apply(host, detail);
    }

    /** Taps apply as a user does: the first tap opens the option sheet when it is closed. */
    static Activity apply(AppHost host, Activity detail) {
        if (detail.findViewById(R.id.fl_selection_bg).getVisibility() == android.view.View.GONE) {
            click(host, detail, R.id.black_button);
        }
        return click(host, detail, R.id.black_button);
    }

    /** Presses the form's apply button. */
    static Activity submit(AppHost host, Activity form) {
        ViewGroup buttons = form.findViewById(R.id.container);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        return host.settle();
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

    /** Whether a visible text of the screen equals the given one. */
    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The first list of the screen. */
    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
