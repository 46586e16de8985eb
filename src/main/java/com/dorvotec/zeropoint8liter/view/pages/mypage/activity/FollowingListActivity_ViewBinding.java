/*
 * Binds FollowingListActivity's action bar, view pager and tab strip fields to their layout IDs,
 * and nulls all three in unbind. The one-argument constructor looks the views up in the window's
 * decor view, so it must run after setContentView.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

/**
 * FollowingListActivity ButterKnife
 */
public class FollowingListActivity_ViewBinding implements Unbinder {
  private FollowingListActivity target;

  public FollowingListActivity_ViewBinding(FollowingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowingListActivity_ViewBinding(FollowingListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the layout or the view has another type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.pstsTab, "field 'pstsTab'", PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    FollowingListActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.viewPager = null;
    target.pstsTab = null;
  }
}
