/*
 * Connects a HowToUseServiceActivity to its layout by finding the action bar, view pager and
 * circle indicator by id and storing them in the activity's fields. unbind clears those fields and
 * throws if called a second time. No click handlers are bound here.
 */
package com.dorvotec.zeropoint8liter.view.pages.setting.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CircleIndicator;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class HowToUseServiceActivity_ViewBinding implements Unbinder {
  private HowToUseServiceActivity target;

  public HowToUseServiceActivity_ViewBinding(HowToUseServiceActivity target) {
    // Searches the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HowToUseServiceActivity_ViewBinding(HowToUseServiceActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.sa_action_bar, "field 'actionBar'", SubActionBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'viewPager'", ViewPager.class);
    target.ciIndicator = Utils.findRequiredViewAsType(source, R.id.ci_circle, "field 'ciIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    HowToUseServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.viewPager = null;
    target.ciIndicator = null;
  }
}
