/*
 * Binds MemberDetailActivity's app bar, action bar, view pager and tab strip fields to their
 * layout IDs, and unbind sets all four back to null. The one-argument constructor searches from
 * the window's decor view.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

/**
 * MemberDetail ButterKnife
 */
public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberDetailActivity_ViewBinding(MemberDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the ID is missing from the layout or the view has
    // a different type, so the layout must declare all four.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.pstsTab, "field 'pstsTab'", PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    MemberDetailActivity target = this.target;
    // Repeated unbind calls throw, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.actionBar = null;
    target.viewPager = null;
    target.pstsTab = null;
  }
}
