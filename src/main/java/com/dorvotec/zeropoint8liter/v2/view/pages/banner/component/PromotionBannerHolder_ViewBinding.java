package com.dorvotec.zeropoint8liter.v2.view.pages.banner.component;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CircleIndicator;
import com.dorvotec.zeropoint8liter.view.widget.infiniteviewpager.InfiniteViewPager;

/**
 * Looks up the promotion row's view pager and circle indicator by id at construction, and nulls
 * both on unbind. There is no click binding, so no listener needs detaching. A second unbind
 * throws because target is already null.
 */
public class PromotionBannerHolder_ViewBinding implements Unbinder {
  private PromotionBannerHolder target;

  public PromotionBannerHolder_ViewBinding(PromotionBannerHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view is of another class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", InfiniteViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    PromotionBannerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.circleIndicator = null;
  }
}
