/*
 * Wires ReviewGridHeaderHolder to its layout. It assigns the image and text fields from ids under
 * the source view and routes clicks on the button id to clickButton. A debouncing listener drops
 * rapid repeat taps. unbind reverses all of this: it nulls the fields, removes the click listener
 * and forgets both the holder and the button view. Calling unbind twice throws.
 */
package com.dorvotec.zeropoint8liter.v2.view.pages.review.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewGridHeaderHolder_ViewBinding implements Unbinder {
  private ReviewGridHeaderHolder target;

  private View buttonView;

  @UiThread
  public ReviewGridHeaderHolder_ViewBinding(final ReviewGridHeaderHolder target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'clickButton'");
    // The button view is kept only so unbind can remove its listener later.
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewGridHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvText = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
