/*
 * Binder that ButterKnife.bind creates for ExchangeDeliveryInfoPresenter, filling its title
 * TextView from the source view and nulling it on unbind.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ExchangeDeliveryInfoPresenter_ViewBinding implements Unbinder {
  private ExchangeDeliveryInfoPresenter target;

  public ExchangeDeliveryInfoPresenter_ViewBinding(ExchangeDeliveryInfoPresenter target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeDeliveryInfoPresenter target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
