/*
 * Binds ItemPurchaseActivity's empty-state layout and order RecyclerView by id, and sends clicks
 * on the toolbar layout to clickToolbar through ButterKnife's debouncing listener. unbind clears
 * those fields and detaches the listener.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ItemPurchaseActivity_ViewBinding implements Unbinder {
  private ItemPurchaseActivity target;

  /**
   * Kept as a field so unbind can remove the listener it carries.
   */
  private View toolbarView;

  public ItemPurchaseActivity_ViewBinding(ItemPurchaseActivity target) {
    // Lookups start from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ItemPurchaseActivity_ViewBinding(final ItemPurchaseActivity target, View source) {
    this.target = target;

    target.llNoData = Utils.findRequiredViewAsType(source, R.id.layout_noData, "field 'llNoData'", LinearLayout.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvItem'", RecyclerView.class);
    // The description names clickToolbar and appears in the error if the toolbar view is missing.
    toolbarView = Utils.findRequiredView(source, R.id.layout_toolbar, "method 'clickToolbar'");
    // The debouncing listener lets one burst of taps call clickToolbar only once.
    toolbarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToolbar();
      }
    });
  }

  @Override
  public void unbind() {
    ItemPurchaseActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNoData = null;
    target.rvItem = null;

    // Detaching the listener stops later taps from reaching an activity whose bindings are gone.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
  }
}
