/*
 * Connects the shipping-address row holder to its layout. The constructor, reached through
 * ButterKnife.bind in the holder's constructor, looks up seven row views by ID and assigns them to
 * the holder's fields, and unbind releases them. The adapter then sets text and click listeners on
 * these fields when it binds a row.
 */
package com.dorvotec.zeropoint8liter.view.pages.shipping.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ShippingAddressListItemAdapter$ShippingAddressItemHolder_ViewBinding implements Unbinder {
  private ShippingAddressListItemAdapter.ShippingAddressItemHolder target;

  public ShippingAddressListItemAdapter$ShippingAddressItemHolder_ViewBinding(
      ShippingAddressListItemAdapter.ShippingAddressItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an ID is missing from the
    // row layout, so each ID listed here must exist in that layout.
    target.tvShippingAddressName = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address_name, "field 'tvShippingAddressName'", TextView.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete_button, "field 'ibDelete'", ImageButton.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_shipping_address, "field 'tvAddress'", TextView.class);
    target.tvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tvContactNumber'", TextView.class);
    target.bModification = Utils.findRequiredViewAsType(source, R.id.tv_modify_button, "field 'bModification'", TextView.class);
    target.bSelection = Utils.findRequiredViewAsType(source, R.id.tv_select_button, "field 'bSelection'", TextView.class);
  }

  @Override
  public void unbind() {
    ShippingAddressListItemAdapter.ShippingAddressItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of touching the holder
    // twice.
    this.target = null;

    target.tvShippingAddressName = null;
    target.ibDelete = null;
    target.tvReceiverName = null;
    target.tvAddress = null;
    target.tvContactNumber = null;
    target.bModification = null;
    target.bSelection = null;
  }
}
