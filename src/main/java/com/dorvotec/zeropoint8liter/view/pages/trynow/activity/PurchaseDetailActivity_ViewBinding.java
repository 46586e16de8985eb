/*
 * Binds PurchaseDetailActivity's annotated view fields and click handlers to views found under a
 * root view, and undoes this in unbind. The constructor looks up each required view by id, casts
 * it where a field needs the type, and attaches a debouncing click listener that calls the
 * matching activity method. Both OK ids call OnClickOkButton. It keeps its own references to the
 * clickable views so unbind can remove their listeners after clearing the activity's fields.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PurchaseDetailActivity_ViewBinding implements Unbinder {
  private PurchaseDetailActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; bOk and bBottomOk have no
   * field in the activity.
   */
  private View viewFinalizedToPurchase;

  private View viewCancelPay;

  private View viewExchangeRefund;

  private View viewOk;

  private View viewBottomOk;

  /**
   * Uses the window's decor view as the root, so lookups search the whole content set by
   * setContentView.
   */
  public PurchaseDetailActivity_ViewBinding(PurchaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseDetailActivity_ViewBinding(final PurchaseDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent; the description string names the field and
    // method for that error.
    target.svBase = Utils.findRequiredViewAsType(source, R.id.svBase, "field 'svBase'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.bFinalizedToPurchase, "field 'bFinalizedToPurchase' and method 'OnClickFinalizeToPurchase'");
    target.bFinalizedToPurchase = Utils.castView(view, R.id.bFinalizedToPurchase, "field 'bFinalizedToPurchase'", TextView.class);
    viewFinalizedToPurchase = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so a
    // double tap will not start the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickFinalizeToPurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.bCancelPay, "field 'bCancelPay' and method 'OnClickCancelPay'");
    target.bCancelPay = Utils.castView(view, R.id.bCancelPay, "field 'bCancelPay'", TextView.class);
    viewCancelPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickCancelPay();
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bExchangeRefund, "field 'bExchangeRefund' and method 'OnClickExchangeRefund'");
    target.bExchangeRefund = Utils.castView(view, R.id.bExchangeRefund, "field 'bExchangeRefund'", TextView.class);
    viewExchangeRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickExchangeRefund();
      }
    });
    target.tvExchangeRefundMsg = Utils.findRequiredViewAsType(source, R.id.tvExchangeRefundMsg, "field 'tvExchangeRefundMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bOk, "method 'OnClickOkButton'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickOkButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.bBottomOk, "method 'OnClickOkButton'");
    viewBottomOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickOkButton();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseDetailActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svBase = null;
    target.bFinalizedToPurchase = null;
    target.bCancelPay = null;
    target.tvMsg = null;
    target.bExchangeRefund = null;
    target.tvExchangeRefundMsg = null;

    // Removing the listeners stops these views from calling back into the unbound activity.
    viewFinalizedToPurchase.setOnClickListener(null);
    viewFinalizedToPurchase = null;
    viewCancelPay.setOnClickListener(null);
    viewCancelPay = null;
    viewExchangeRefund.setOnClickListener(null);
    viewExchangeRefund = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewBottomOk.setOnClickListener(null);
    viewBottomOk = null;
  }
}
