/*
 * Looks up the commonlistlayout_list view as a CommonListLayout, stores it in the fragment's list
 * field and fails if that view is absent; unbind clears the field again.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class ReviewListBaseFragment_ViewBinding implements Unbinder {
  private ReviewListBaseFragment target;

  public ReviewListBaseFragment_ViewBinding(ReviewListBaseFragment target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.commonlistlayout_list, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    ReviewListBaseFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
