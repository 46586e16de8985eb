/*
 * Connects BuyCategoryActivity's three annotated view fields to views found under a source view,
 * which by default is the activity window's decor view, and clears them again on unbind. Each
 * lookup throws if the id is missing or the view has the wrong type, and the message names the
 * field.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.buy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class BuyCategoryActivity_ViewBinding implements Unbinder {
    private BuyCategoryActivity target;

    public BuyCategoryActivity_ViewBinding(BuyCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyCategoryActivity_ViewBinding(BuyCategoryActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.sub_action_bar, "field 'actionBar'", SubActionBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_category, "field 'viewPager'", ViewPager.class);
        target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'pstsTab'", PagerSlidingTabStrip.class);
    }

    @Override
    public void unbind() {
        BuyCategoryActivity target = this.target;
        // unbind may run only once, because target is cleared on the first call and a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.viewPager = null;
        target.pstsTab = null;
    }
}
