/*
 * Assigns NowFragment's ViewPager field from the inflated root by id and clears it on unbind;
 * calling unbind a second time throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.now.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class NowFragment_ViewBinding implements Unbinder {
  private NowFragment target;

  public NowFragment_ViewBinding(NowFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.now_fragment_vpg_view, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
