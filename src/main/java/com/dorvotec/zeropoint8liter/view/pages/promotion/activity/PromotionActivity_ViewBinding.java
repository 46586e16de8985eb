/*
 * Wires PromotionActivity to its layout: it finds the subActionBar and rvItem views and stores
 * them in the activity's fields, and routes clicks on the logo view to clickToolbar. unbind
 * reverses every step and may run only once.
 */
package com.dorvotec.zeropoint8liter.view.pages.promotion.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.view.widget.SubActionBar;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  private View toolbarClickView;

  public PromotionActivity_ViewBinding(PromotionActivity target) {
    // With only the activity given, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent from the layout or the view has a different
    // type, so a layout change fails at bind time instead of later.
    target.subActionBar = Utils.findRequiredViewAsType(source, R.id.subActionBar, "field 'subActionBar'", SubActionBar.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.textView_food_logo, "method 'clickToolbar'");
    // Kept so that unbind can detach the listener afterwards.
    toolbarClickView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap cannot
    // call finishWithAnim twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToolbar();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionActivity target = this.target;
    // Clearing target marks the binding as done, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subActionBar = null;
    target.rvItem = null;

    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
  }
}
