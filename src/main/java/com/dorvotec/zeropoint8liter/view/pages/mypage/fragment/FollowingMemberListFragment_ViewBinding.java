/*
 * Assigns FollowingMemberListFragment.listLayout from the inflated view's R.id.listLayout, cast to
 * CommonListLayout. unbind nulls the field and the stored target, so calling it a second time
 * throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class FollowingMemberListFragment_ViewBinding implements Unbinder {
  private FollowingMemberListFragment target;

  public FollowingMemberListFragment_ViewBinding(FollowingMemberListFragment target,
      View source) {
    this.target = target;
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    FollowingMemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
