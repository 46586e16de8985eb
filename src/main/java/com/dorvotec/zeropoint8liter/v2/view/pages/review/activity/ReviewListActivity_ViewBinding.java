/*
 * Connects the activity's actionBar field to the view with the actionBar id, looked up in the
 * window's decor view when no source view is given; unbind clears the field once.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ReviewListActivity_ViewBinding implements Unbinder {
  private ReviewListActivity target;

  public ReviewListActivity_ViewBinding(ReviewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewListActivity_ViewBinding(ReviewListActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
  }

  @Override
  public void unbind() {
    ReviewListActivity target = this.target;
    // A second unbind finds target already null and fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
  }
}
