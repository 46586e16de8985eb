/*
 * Looks up the action bar, view pager and tab strip by id and assigns them to a
 * FindFriendActivity, then clears them on unbind. Binding from the decor view needs the content
 * view already set, and a missing or mistyped view throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class FindFriendActivity_ViewBinding implements Unbinder {
  private FindFriendActivity target;

  @UiThread
  public FindFriendActivity_ViewBinding(FindFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindFriendActivity_ViewBinding(FindFriendActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.ab_action_bar, "field 'actionBar'", SubActionBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'viewPager'", ViewPager.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.psts_category, "field 'pstsTab'", PagerSlidingTabStrip.class);
  }

  @Override
  public void unbind() {
    FindFriendActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.viewPager = null;
    target.pstsTab = null;
  }
}
