/*
 * Binder that ButterKnife.bind creates for CsTypePresenter: it fills the presenter's three view
 * fields from the source view and nulls them again on unbind.
 */
package com.dorvotec.zeropoint8liter.view.pages.trynow.component;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class CsTypePresenter_ViewBinding implements Unbinder {
  private CsTypePresenter target;

  public CsTypePresenter_ViewBinding(CsTypePresenter target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing or the view is not of the given
    // class.
    target.rgCsType = Utils.findRequiredViewAsType(source, R.id.rg_cs_type, "field 'rgCsType'", RadioGroup.class);
    target.rbExchange = Utils.findRequiredViewAsType(source, R.id.rb_exchange, "field 'rbExchange'", RadioButton.class);
    target.rbRefund = Utils.findRequiredViewAsType(source, R.id.rb_refund, "field 'rbRefund'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CsTypePresenter target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgCsType = null;
    target.rbExchange = null;
    target.rbRefund = null;
  }
}
