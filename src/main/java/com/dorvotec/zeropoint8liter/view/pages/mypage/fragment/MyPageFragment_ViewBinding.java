/*
 * Links MyPageFragment's viewPager field to the R.id.viewPager view of the given root, and clears
 * that field again on unbind.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class MyPageFragment_ViewBinding implements Unbinder {
  private MyPageFragment target;

  public MyPageFragment_ViewBinding(MyPageFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyPageFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
