/*
 * Attaches a debounced click listener to the back image that calls clickBackButton on the
 * activity, and keeps both the activity and that view so unbind can detach the listener and drop
 * the references.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class BuyProductInfoActivity_ViewBinding implements Unbinder {
  private BuyProductInfoActivity target;

  private View backButtonView;

  @UiThread
  public BuyProductInfoActivity_ViewBinding(BuyProductInfoActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyProductInfoActivity_ViewBinding(final BuyProductInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'clickBackButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBackButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
