package com.dorvotec.zeropoint8liter.jobs.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvotec.zeropoint8liter.AppHost;
import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.pages.main.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Shared start of the home-area tests: a signed-in member on the home shell. */
public abstract class HomeJobs {

    protected AppHost host;
    protected long me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Signs in a stored member through the launcher and returns the home shell. */
    protected HomeActivity home() {
        me = host.signedIn("ann@shop.example", "secret1", "ann");
        host.launch();
        assertEquals(HomeActivity.class, host.front().getClass());
        return (HomeActivity) host.front();
    }

    protected Fragment content() {
        return ((FragmentActivity) host.front()).getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    protected void click(int id) {
        View v = host.front().findViewById(id);
        assertNotNull("view " + id, v);
        v.performClick();
        host.settle();
    }

    protected void click(View v) {
        v.performClick();
        host.settle();
    }

    /** Taps the view and returns the screen it starts, without bringing that screen up. */
    protected Intent startedBy(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host.app).peekNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /** The first row of the list held by a holder of the type, scrolling the list to it. */
    protected <T> T holder(RecyclerView rv, Class<T> type) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (type.isInstance(h)) return type.cast(h);
        }
        return null;
    }

    /** How many of the texts the list's rows show, scrolling the list through its rows. */
    protected int listShows(RecyclerView rv, String... texts) {
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h == null) continue;
            for (TextView t : views(h.itemView, TextView.class)) {
                for (String s : texts) if (s.contentEquals(t.getText())) seen.add(s);
            }
        }
        return seen.size();
    }

    /** The shown text view whose text is exactly the given one, in the screen in front. */
    protected TextView text(String s) {
        return text(host.front(), s);
    }

    protected static TextView text(Activity a, String s) {
        for (TextView t : views(a.getWindow().getDecorView(), TextView.class)) {
            if (t.isShown() && s.contentEquals(t.getText())) return t;
        }
        return null;
    }

    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
        }
    }
}
