/*
 * Binds FollowerMemberListFragment's listLayout field to the list_layout view in source, and
 * unbind clears it again. A second unbind throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class FollowerMemberListFragment_ViewBinding implements Unbinder
{
  private FollowerMemberListFragment target;

  public FollowerMemberListFragment_ViewBinding(FollowerMemberListFragment target, View source)
  {
    this.target = target;

    // findRequiredViewAsType fails if list_layout is missing or is not a CommonListLayout.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind()
  {
    FollowerMemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
