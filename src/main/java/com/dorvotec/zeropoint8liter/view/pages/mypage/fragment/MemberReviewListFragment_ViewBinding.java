/*
 * Fills MemberReviewListFragment's listLayout field with the view whose id is listLayout, and
 * fails if that view is missing or is not a CommonListLayout. unbind clears the field and drops
 * the target.
 */
package com.dorvotec.zeropoint8liter.view.pages.mypage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class MemberReviewListFragment_ViewBinding implements Unbinder {
  private MemberReviewListFragment target;

  @UiThread
  public MemberReviewListFragment_ViewBinding(MemberReviewListFragment target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberReviewListFragment target = this.target;
    // Allows a single unbind; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
