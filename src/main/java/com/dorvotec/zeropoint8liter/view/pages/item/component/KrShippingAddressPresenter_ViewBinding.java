/*
 * Connects a KrShippingAddressPresenter to its layout with ButterKnife. Each view field is looked
 * up by id in source and cast to its widget type. The zip code button is wired to
 * onClickRequestZipCode through a DebouncingOnClickListener, which debounces repeated clicks.
 * unbind reverses all of this by clearing the fields and the click listener.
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

public class KrShippingAddressPresenter_ViewBinding implements Unbinder {
  private KrShippingAddressPresenter target;

  /**
   * Held only so unbind can remove the click listener from it.
   */
  private View viewRequestZipCode;

  public KrShippingAddressPresenter_ViewBinding(final KrShippingAddressPresenter target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the widget type
    // differs, so the layout must contain every bound view.
    target.etShippingAddressName = Utils.findRequiredViewAsType(source, R.id.et_shipping_address_name, "field 'etShippingAddressName'", EditText.class);
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'etReceiverName'", EditText.class);
    target.tvCountryNumber = Utils.findRequiredViewAsType(source, R.id.tv_country_number, "field 'tvCountryNumber'", TextView.class);
    target.etContactNumber = Utils.findRequiredViewAsType(source, R.id.et_contact_number, "field 'etContactNumber'", EditText.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.et_zip_code, "field 'etZipCode'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.cbDefaultShippingAddress = Utils.findRequiredViewAsType(source, R.id.cb_default_shipping_address, "field 'cbDefaultShippingAddress'", CheckBox.class);
    target.cbEnglishAddress = Utils.findRequiredViewAsType(source, R.id.cb_english_address, "field 'cbEnglishAddress'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_zip_code, "method 'onClickRequestZipCode'");
    viewRequestZipCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRequestZipCode();
      }
    });
  }

  @Override
  public void unbind() {
    KrShippingAddressPresenter target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShippingAddressName = null;
    target.etReceiverName = null;
    target.tvCountryNumber = null;
    target.etContactNumber = null;
    target.etZipCode = null;
    target.etAddress = null;
    target.etDetailAddress = null;
    target.cbDefaultShippingAddress = null;
    target.cbEnglishAddress = null;

    // Removing the listener drops its reference to the presenter, so the button no longer calls
    // into it.
    viewRequestZipCode.setOnClickListener(null);
    viewRequestZipCode = null;
  }
}
