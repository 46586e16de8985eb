/*
 * Connects the activity's action bar and bottom button fields to views looked up by id, and routes
 * debounced clicks on the button to clickBottomButton. The constructor throws if either view is
 * missing or has the wrong type. unbind clears the fields and the listener, and it works once
 * only.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class ReviewCollectionActivity_ViewBinding implements Unbinder {
  private ReviewCollectionActivity target;

  private View bottomButtonView;

  /**
   * Uses the window's decor view as the root in which the views are looked up.
   */
  public ReviewCollectionActivity_ViewBinding(ReviewCollectionActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public ReviewCollectionActivity_ViewBinding(final ReviewCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SubActionBar.class);
    view = Utils.findRequiredView(source, R.id.bottomButton, "field 'bottomButton' and method 'clickBottomButton'");
    target.bottomButton = Utils.castView(view, R.id.bottomButton, "field 'bottomButton'", TextView.class);
    bottomButtonView = view;
    // Repeated rapid taps are filtered before clickBottomButton runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottomButton();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call fails the null check above.
    this.target = null;

    target.actionBar = null;
    target.bottomButton = null;

    // The stored view is used here because the activity's field was already nulled.
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
  }
}
