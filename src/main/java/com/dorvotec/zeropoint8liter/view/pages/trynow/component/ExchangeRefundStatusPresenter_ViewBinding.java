/*
 * ButterKnife binding for ExchangeRefundStatusPresenter that sets its single tvStatus field from
 * the source view and clears it again on unbind. Unbinding twice throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ExchangeRefundStatusPresenter_ViewBinding implements Unbinder {
  private ExchangeRefundStatusPresenter target;

  public ExchangeRefundStatusPresenter_ViewBinding(ExchangeRefundStatusPresenter target,
      View source) {
    this.target = target;

    // Throws if tv_status is missing from source or is not a TextView.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeRefundStatusPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
  }
}
