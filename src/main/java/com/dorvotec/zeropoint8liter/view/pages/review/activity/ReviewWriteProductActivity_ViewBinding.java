/*
 * Connects ReviewWriteProductActivity's bound fields and its close handler to views, and undoes
 * that in unbind. The one-argument constructor searches the window's decor view. Views are found
 * by id, assigned to the target's fields, and bt_close gets a debouncing click listener that calls
 * clickClose. unbind clears the fields and detaches the listener. A second call throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.review.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ReviewWriteProductActivity_ViewBinding implements Unbinder {
  private ReviewWriteProductActivity target;

  private View viewClose;

  public ReviewWriteProductActivity_ViewBinding(ReviewWriteProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewWriteProductActivity_ViewBinding(final ReviewWriteProductActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'tvTitle'", TextView.class);
    target.vNoneItems = Utils.findRequiredView(source, R.id.rv_none, "field 'vNoneItems'");
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "method 'clickClose'");
    // Kept so unbind can remove the click listener.
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    ReviewWriteProductActivity target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vNoneItems = null;
    target.rvItems = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
