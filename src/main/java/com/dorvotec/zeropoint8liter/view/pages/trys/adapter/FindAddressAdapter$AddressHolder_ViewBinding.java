/*
 * Binds an address row holder's four text views from its row view and releases them again. The
 * constructor resolves each view by id and stores it straight into the holder's package-private
 * fields. unbind() may run only once per binding: it clears its own target reference first, so a
 * second call finds null and throws.
 */
package com.dorvotec.zeropoint8liter.view.pages.trys.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class FindAddressAdapter$AddressHolder_ViewBinding implements Unbinder {
  private FindAddressAdapter.AddressHolder target;

  public FindAddressAdapter$AddressHolder_ViewBinding(FindAddressAdapter.AddressHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row
    // layout or the view is not a TextView. That keeps a layout mismatch from surfacing later as a
    // null field in onBindViewHolder.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvEnglishAddress = Utils.findRequiredViewAsType(source, R.id.tv_english_address, "field 'tvEnglishAddress'", TextView.class);
    target.tvParcelNum = Utils.findRequiredViewAsType(source, R.id.tv_parcel_num, "field 'tvParcelNum'", TextView.class);
    target.tvPostcode = Utils.findRequiredViewAsType(source, R.id.tv_postcode, "field 'tvPostcode'", TextView.class);
  }

  @Override
  public void unbind() {
    FindAddressAdapter.AddressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvEnglishAddress = null;
    target.tvParcelNum = null;
    target.tvPostcode = null;
  }
}
