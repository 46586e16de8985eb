/*
 * Connects PayActivity's layout to its webView field and back-button handler. The constructor
 * looks up both required views from a root view, which defaults to the window's decor view, and
 * sends debounced clicks to clickBackButton. unbind clears those references and the listener.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View backButtonView;

  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'clickBackButton'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBackButton();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
