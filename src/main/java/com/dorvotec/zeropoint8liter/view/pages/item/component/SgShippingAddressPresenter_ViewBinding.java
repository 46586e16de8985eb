/*
 * Links the Singapore form's annotated fields to views found under the source view, and clears
 * those links again when unbind is called.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class SgShippingAddressPresenter_ViewBinding implements Unbinder {
  private SgShippingAddressPresenter target;

  public SgShippingAddressPresenter_ViewBinding(SgShippingAddressPresenter target, View source) {
    this.target = target;

    // Each lookup is required: if a view id is missing from the layout, or the view has another
    // type, binding fails at once instead of leaving a null field.
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.etReceiverName, "field 'etReceiverName'", EditText.class);
    target.tvCountryNumber = Utils.findRequiredViewAsType(source, R.id.tvCountryNumber, "field 'tvCountryNumber'", TextView.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.etContactNumber, "field 'etContactNumber'", EditText.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    target.cbDefaultShippingAddress = Utils.findRequiredViewAsType(source, R.id.cbDefaultShippingAddress, "field 'cbDefaultShippingAddress'", CheckBox.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
  }

  @Override
  public void unbind() {
    SgShippingAddressPresenter target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws rather than clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the presenter drop its hold on the views when the screen goes away;
    // the form methods cannot be used after this.
    target.etReceiverName = null;
    target.tvCountryNumber = null;
    target.etContactNumber = null;
    target.etZipCode = null;
    target.etAddress = null;
    target.etDetailAddress = null;
    target.cbDefaultShippingAddress = null;
    target.etCity = null;
  }
}
