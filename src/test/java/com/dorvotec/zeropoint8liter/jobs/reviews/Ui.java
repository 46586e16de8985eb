/*
 * Collects views by walking a view tree depth-first from a root, keeping each view that a Match
 * test accepts; all, text and texts each supply the test, and collect does the walk. A view that
 * is not VISIBLE is skipped together with everything under it.
 */
package com.dorvotec.zeropoint8liter.jobs.reviews;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds views on the screen in front as a user's eye would: by text or by id, shown ones only. */
class Ui {

    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, v -> v.getId() == id, out);
        return out;
    }

    static TextView text(Activity a, String contains) {
        List<View> out = new ArrayList<>();
        // Non-breaking spaces become plain spaces before matching. The first match in depth-first
        // order wins, and null means no match.
        collect(a.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().replace('\u00a0', ' ').contains(contains), out);
        return out.isEmpty() ? null : (TextView) out.get(0);
    }

    /** The texts shown on the screen, for failure messages. */
    static String texts(Activity a) {
        List<View> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), v -> v instanceof TextView, out);
        StringBuilder b = new StringBuilder();
        for (View v : out) b.append('[').append(((TextView) v).getText()).append(']');
        return b.toString();
    }

    static boolean shown(View v) {
        // A null view counts as not shown.
        return v != null && v.isShown();
    }

    interface Match { boolean is(View v); }

    private static void collect(View v, Match m, List<View> out) {
        // Returning here also prunes the children, so a visible child of a hidden parent is never
        // matched.
        if (v.getVisibility() != View.VISIBLE) return;
        if (m.is(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), m, out);
        }
    }
}
