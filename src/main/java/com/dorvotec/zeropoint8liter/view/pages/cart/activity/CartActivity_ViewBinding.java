/*
 * Connects CartActivity's two view fields and three button click handlers to the views in its
 * layout, and removes those links in unbind. The constructor looks up every view by id and fails
 * at once if one is missing. Unbind clears the fields and listeners and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  private View toolbarView;

  private View moveBuyListView;

  private View purchaseView;

  public CartActivity_ViewBinding(CartActivity target) {
    // Binding from an Activity searches its whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rvItem, "field 'rvItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCart, "method 'clickToolbar'");
    toolbarView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run once
    // more, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolbar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoveBuyList, "method 'clickMoveBuyList'");
    moveBuyListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoveBuyList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPurchase, "method 'clickPurchase'");
    purchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPurchase();
      }
    });
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.rvItem = null;

    toolbarView.setOnClickListener(null);
    toolbarView = null;
    moveBuyListView.setOnClickListener(null);
    moveBuyListView = null;
    purchaseView.setOnClickListener(null);
    purchaseView = null;
  }
}
