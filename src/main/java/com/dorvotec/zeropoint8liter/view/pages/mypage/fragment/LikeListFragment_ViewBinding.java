/*
 * Binds LikeListFragment's listLayout field to the view with id listLayout and clears it again on
 * unbind.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class LikeListFragment_ViewBinding implements Unbinder {
  private LikeListFragment target;

  public LikeListFragment_ViewBinding(LikeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a CommonListLayout.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    LikeListFragment target = this.target;
    // unbind may run only once; a second call throws because target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
