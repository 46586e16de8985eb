/*
 * Connects a PurchaseQuantityPresenter to its layout with ButterKnife. It binds the quantity input
 * and the title by id, and routes the minus and plus buttons to their handlers through
 * DebouncingOnClickListener, which debounces repeated clicks. unbind clears the fields and both
 * listeners, and calling it a second time throws IllegalStateException.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class PurchaseQuantityPresenter_ViewBinding implements Unbinder {
  private PurchaseQuantityPresenter target;

  /**
   * Both buttons are held only so unbind can remove their listeners.
   */
  private View viewMinus;
  private View viewPlus;

  public PurchaseQuantityPresenter_ViewBinding(final PurchaseQuantityPresenter target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type makes this throw, naming the field.
    target.etQuantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'etQuantity'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_minus, "method 'onClickMinusButton'");
    viewMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMinusButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_plus, "method 'onClickPlusButton'");
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlusButton();
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseQuantityPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etQuantity = null;
    target.tvTitle = null;

    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
  }
}
