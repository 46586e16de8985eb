/*
 * Binds tvText and attaches a debounced click listener to the whole row. unbind() clears the field
 * and removes the listener.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewWriteSearchHolder_ViewBinding implements Unbinder {
  private ReviewWriteSearchHolder target;

  private View itemClickView;

  public ReviewWriteSearchHolder_ViewBinding(final ReviewWriteSearchHolder target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    // The row has no field in the holder, so it is looked up only to take the click listener.
    view = Utils.findRequiredView(source, R.id.llItem, "method 'clickItem'");
    // The view is kept only so unbind() can remove the listener later.
    itemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewWriteSearchHolder target = this.target;
    // A second unbind() throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
