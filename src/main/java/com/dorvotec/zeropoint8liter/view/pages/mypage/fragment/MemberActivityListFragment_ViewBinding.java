/*
 * Binds MemberActivityListFragment's listLayout field to the listLayout view and clears it again
 * on unbind.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class MemberActivityListFragment_ViewBinding implements Unbinder {
  private MemberActivityListFragment target;

  public MemberActivityListFragment_ViewBinding(MemberActivityListFragment target, View source) {
    this.target = target;

    // Throws if the inflated layout has no listLayout view or that view is not a CommonListLayout.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    MemberActivityListFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
