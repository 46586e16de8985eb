/*
 * Binds QuantitySettingDialog's quantity and limit texts and its four buttons, and makes the minus
 * and plus buttons call onClickMinus and onClickPlus. Done and cancel are only stored as fields,
 * because their listeners come from the dialog itself. unbind clears the six fields and removes
 * only the two listeners set here.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class QuantitySettingDialog_ViewBinding implements Unbinder {
  private QuantitySettingDialog target;

  private View minusView;

  private View plusView;

  @UiThread
  public QuantitySettingDialog_ViewBinding(QuantitySettingDialog target) {
    // The decor view is searched, so this must run after the dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuantitySettingDialog_ViewBinding(final QuantitySettingDialog target, View source) {
    this.target = target;

    View view;
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvLimitQuantity = Utils.findRequiredViewAsType(source, R.id.tv_limit_quantity, "field 'tvLimitQuantity'", TextView.class);
    // Minus is both a field and a click target, so the view is found once, cast to ImageButton for
    // the field and kept in minusView for unbind.
    view = Utils.findRequiredView(source, R.id.ib_minus, "field 'ibMinus' and method 'onClickMinus'");
    target.ibMinus = Utils.castView(view, R.id.ib_minus, "field 'ibMinus'", ImageButton.class);
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMinus();
      }
    });
    // Plus follows the same pattern as minus: one lookup serves the field, the listener and
    // plusView.
    view = Utils.findRequiredView(source, R.id.ib_plus, "field 'ibPlus' and method 'onClickPlus'");
    target.ibPlus = Utils.castView(view, R.id.ib_plus, "field 'ibPlus'", ImageButton.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlus();
      }
    });
    // No listener is attached to done or cancel here, so unbind leaves the dialog's own listeners
    // in place and only nulls these fields.
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", TextView.class);
    target.btDone = Utils.findRequiredViewAsType(source, R.id.bt_done, "field 'btDone'", TextView.class);
  }

  @Override
  public void unbind() {
    QuantitySettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tvQuantity = null;
    target.tvLimitQuantity = null;
    target.ibMinus = null;
    target.ibPlus = null;
    target.btCancel = null;
    target.btDone = null;

    minusView.setOnClickListener(null);
    minusView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
