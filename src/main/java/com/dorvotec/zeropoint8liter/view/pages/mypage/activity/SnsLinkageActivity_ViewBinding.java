/*
 * Looks up the action bar and RecyclerView of a SnsLinkageActivity in a view tree, assigns them to
 * its fields, and clears them again on unbind.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class SnsLinkageActivity_ViewBinding implements Unbinder {
    private SnsLinkageActivity target;

    public SnsLinkageActivity_ViewBinding(SnsLinkageActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public SnsLinkageActivity_ViewBinding(SnsLinkageActivity target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or has the wrong type; the quoted field name goes
        // into that error.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SubActionBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SnsLinkageActivity target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.recyclerView = null;
    }
}
