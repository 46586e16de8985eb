/*
 * Links ReviewGridBaseFragment's listLayout field to the CommonListLayout with id R.id.listLayout
 * in the given view, failing in findRequiredViewAsType if it is absent or of another type; unbind
 * clears the field and throws IllegalStateException if called twice.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.CommonListLayout;

public class ReviewGridBaseFragment_ViewBinding implements Unbinder {
  private ReviewGridBaseFragment target;

  public ReviewGridBaseFragment_ViewBinding(ReviewGridBaseFragment target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", CommonListLayout.class);
  }

  @Override
  public void unbind() {
    ReviewGridBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLayout = null;
  }
}
