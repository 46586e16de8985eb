/*
 * Fills and clears the register field of the shipping-address header holder. The constructor is
 * reached through ButterKnife.bind in the holder and looks the view up by ID; unbind drops that
 * reference.
 */
package com.dorvotec.zeropoint8liter.view.pages.shipping.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvotec.zeropoint8liter.R;

public class ShippingAddressListItemAdapter$ShippingAddressHeaderHolder_ViewBinding implements Unbinder {
  private ShippingAddressListItemAdapter.ShippingAddressHeaderHolder target;

  public ShippingAddressListItemAdapter$ShippingAddressHeaderHolder_ViewBinding(
      ShippingAddressListItemAdapter.ShippingAddressHeaderHolder target, View source) {
    this.target = target;

    target.bRegistNewShippingAddress = Utils.findRequiredViewAsType(source, R.id.tv_regist_new_shipping_address, "field 'bRegistNewShippingAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ShippingAddressListItemAdapter.ShippingAddressHeaderHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bRegistNewShippingAddress = null;
  }
}
