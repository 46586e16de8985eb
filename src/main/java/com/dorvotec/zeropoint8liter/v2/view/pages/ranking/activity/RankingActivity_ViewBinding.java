/*
 * Fills RankingActivity's three @BindView fields (action bar, pager and tab strip) by id and nulls
 * them in unbind. The one-argument constructor searches from the window's decor view, while the
 * two-argument form takes any root view.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.ranking.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.PagerSlidingTabStrip;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    // Searching from the decor view reaches every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so binding stops at
    // the first failure.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.ranking_activity_actionbar, "field 'actionBar'", SubActionBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ranking_activity_vpg_viewpager, "field 'viewPager'", ViewPager.class);
    target.pstsTab = Utils.findRequiredViewAsType(source, R.id.ranking_activity_psts_tab, "field 'pstsTab'", PagerSlidingTabStrip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    // target is nulled before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.viewPager = null;
    target.pstsTab = null;
  }
}
