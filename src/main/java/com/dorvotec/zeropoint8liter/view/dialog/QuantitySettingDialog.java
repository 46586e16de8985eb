/*
 * Lets the user pick a whole-number quantity with minus and plus buttons, bounded below by 1 and
 * above by 99 or a given limit, and passes the chosen value to a callback when done is tapped. The
 * minus and plus handlers are wired by ButterKnife, while done and cancel get their listeners in
 * the constructor, after bind has filled those fields.
 */
package com.dorvotec.zeropoint8liter.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvotec.zeropoint8liter.R;
import com.dorvotec.zeropoint8liter.model.util.ServiceUtil;

import rx.functions.Action1;

public class QuantitySettingDialog extends CommonDialog {

  @BindView(R.id.tv_quantity)
  TextView tvQuantity;

  @BindView(R.id.tv_limit_quantity)
  TextView tvLimitQuantity;

  @BindView(R.id.ib_minus)
  ImageButton ibMinus;

  @BindView(R.id.ib_plus)
  ImageButton ibPlus;

  @BindView(R.id.bt_cancel)
  TextView btCancel;

  @BindView(R.id.bt_done)
  TextView btDone;

  private int minQuantity = 1;
  private int maxQuantity = 99;

  private int quantity;

  public QuantitySettingDialog(@NonNull Context context, int quantity, Action1<Integer> buttonAction, Integer limitQuantity) {
    super(context, false);
    setContentView(R.layout.dialog_quantity_setting);
    ButterKnife.bind(this);

    // A null limit keeps 99 and hides the limit text; otherwise the limit becomes the maximum and
    // is shown through ServiceUtil.parsePrice.
    maxQuantity = limitQuantity != null ? limitQuantity : maxQuantity;
    // The starting quantity is not clamped: with limit 3 and quantity 5, plus is ignored and minus
    // steps from 5 to 4.
    this.quantity = quantity;

    if (limitQuantity == null) {
      tvLimitQuantity.setVisibility(View.GONE);
    } else {
      maxQuantity = limitQuantity;
      tvLimitQuantity.setText(String.format(context.getString(R.string.limit_dialog_msg), ServiceUtil.parsePrice(limitQuantity)));
      tvLimitQuantity.setVisibility(View.VISIBLE);
    }
    updateQuantityText();

    bindDoneButton(buttonAction);
    bindCancelButton();
  }

  @OnClick(R.id.ib_minus)
  void onClickMinus() {
    // At quantity 1 a tap on minus does nothing, so tapping never takes the value below
    // minQuantity.
    if (this.quantity > minQuantity) {
      this.quantity--;
      updateQuantityText();
    }
  }

  @OnClick(R.id.ib_plus)
  void onClickPlus() {
    if (this.quantity < maxQuantity) {
      this.quantity++;
      updateQuantityText();
    }
  }

  private void updateQuantityText() {
    tvQuantity.setText(String.valueOf(this.quantity));
  }

  private void bindDoneButton(Action1<Integer> buttonAction) {
    // The dialog is dismissed before the callback receives the current quantity; cancel dismisses
    // without calling it.
    btDone.setOnClickListener(l -> {
      dismiss();

      if (buttonAction != null) buttonAction.call(this.quantity);
    });
  }

  private void bindCancelButton() {
    btCancel.setOnClickListener(l -> dismiss());
  }
}
