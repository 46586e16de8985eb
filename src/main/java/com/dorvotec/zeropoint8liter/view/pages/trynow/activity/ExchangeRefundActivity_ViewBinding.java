/*
 * Binds ExchangeRefundActivity's scroll view field and back-button click when
 * ButterKnife.bind(this) runs in onCreate, and undoes both in unbind. The back-button view is kept
 * in a field so that unbind can remove its listener.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.activity;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ExchangeRefundActivity_ViewBinding implements Unbinder {
  private ExchangeRefundActivity target;

  private View backButtonView;

  public ExchangeRefundActivity_ViewBinding(ExchangeRefundActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRefundActivity_ViewBinding(final ExchangeRefundActivity target, View source) {
    this.target = target;

    View view;
    target.svBase = Utils.findRequiredViewAsType(source, R.id.sv_base, "field 'svBase'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_button, "method 'clickBackButton'");
    backButtonView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to clickBackButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svBase = null;

    // Removing the listener ensures that a later tap no longer calls into the released activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
