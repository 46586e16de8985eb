/*
 * Wires a CnShippingAddressPresenter to its form. The constructor finds each view by id, stores it
 * in the presenter's fields and routes taps on the state field to showStates. unbind sets those
 * fields to null, removes the click listener, and throws if it is called a second time.
 */
package com.dorvotec.zeropoint8liter.view.pages.item.component;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class CnShippingAddressPresenter_ViewBinding implements Unbinder {
  private CnShippingAddressPresenter target;

  /**
   * Kept so that unbind can remove the listener set on the state view.
   */
  private View viewState;

  public CnShippingAddressPresenter_ViewBinding(final CnShippingAddressPresenter target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'etReceiverName'", EditText.class);
    target.tvCountryNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_country_code, "field 'tvCountryNumber'", TextView.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_receiver_contact_number, "field 'etContactNumber'", EditText.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.et_receiver_zipcode, "field 'etZipCode'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_receiver_address, "field 'etAddress'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_receiver_address_detail, "field 'etDetailAddress'", EditText.class);
    target.cbDefaultShippingAddress = Utils.findRequiredViewAsType(source, R.id.cb_default_shipping_address, "field 'cbDefaultShippingAddress'", CheckBox.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_receiver_city, "field 'etCity'", EditText.class);
    View view;
    // The state view is looked up once and used both for the fbState field and for the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'fbState' and method 'showStates'");
    target.fbState = Utils.castView(view, R.id.tv_state, "field 'fbState'", TextView.class);
    viewState = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showStates();
      }
    });
    target.etDistrict = Utils.findRequiredViewAsType(source, R.id.et_receiver_district, "field 'etDistrict'", EditText.class);
  }

  @Override
  public void unbind() {
    CnShippingAddressPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReceiverName = null;
    target.tvCountryNumber = null;
    target.etContactNumber = null;
    target.etZipCode = null;
    target.etAddress = null;
    target.etDetailAddress = null;
    target.cbDefaultShippingAddress = null;
    target.etCity = null;
    target.fbState = null;
    target.etDistrict = null;

    // Detaching the listener drops its reference to the presenter.
    viewState.setOnClickListener(null);
    viewState = null;
  }
}
