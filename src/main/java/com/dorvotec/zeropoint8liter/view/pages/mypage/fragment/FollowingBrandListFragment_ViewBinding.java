/*
 * Connects FollowingBrandListFragment.listLayout to the R.id.listLayout view of the inflated
 * layout, checked as a CommonListLayout. unbind clears that field once; a second call finds target
 * already null and throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class FollowingBrandListFragment_ViewBinding implements Unbinder {
  private FollowingBrandListFragment target;

  public FollowingBrandListFragment_ViewBinding(FollowingBrandListFragment target, View source) {
    this.target = target;
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    FollowingBrandListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
