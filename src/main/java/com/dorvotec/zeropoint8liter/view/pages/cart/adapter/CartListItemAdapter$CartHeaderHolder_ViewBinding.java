/*
 * Connects a CartHeaderHolder to its select-all checkbox, its label and its delete button, and
 * routes clicks on the checkbox and the button to the holder's two click methods. The constructor
 * wires both fields and listeners. unbind undoes this once: it nulls the fields, detaches both
 * listeners and drops the views it kept.
 */
package com.dorvotec.zeropoint8liter.view.pages.cart.adapter;

import com.dorvotec.zeropoint8liter.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CartListItemAdapter$CartHeaderHolder_ViewBinding implements Unbinder {
  private CartListItemAdapter.CartHeaderHolder target;

  /**
   * Kept only so unbind can remove the click listener placed on it.
   */
  private View selectAllView;

  private View deleteSelectedView;

  public CartListItemAdapter$CartHeaderHolder_ViewBinding(
      final CartListItemAdapter.CartHeaderHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tbSelectAll, "field 'tbSelectAll' and method 'onClickAllSelect'");
    target.tbSelectAll = Utils.castView(view, R.id.tbSelectAll, "field 'tbSelectAll'", CheckBox.class);
    selectAllView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before its reset has
    // run, so a fast double tap calls onClickAllSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAllSelect();
      }
    });
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bDeleteSelectedProducts, "field 'bDeleteSelectedProducts' and method 'onClickDelete'");
    target.bDeleteSelectedProducts = Utils.castView(view, R.id.bDeleteSelectedProducts, "field 'bDeleteSelectedProducts'", TextView.class);
    deleteSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
  }

  @Override
  public void unbind() {
    CartListItemAdapter.CartHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSelectAll = null;
    target.tvSelectAll = null;
    target.bDeleteSelectedProducts = null;

    // Removing the listeners stops them from holding the holder after unbinding.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteSelectedView.setOnClickListener(null);
    deleteSelectedView = null;
  }
}
