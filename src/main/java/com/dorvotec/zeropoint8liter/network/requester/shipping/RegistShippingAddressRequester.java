/*
 * Registers a shipping address by handing the ShippingAddress object set by the caller straight to
 * registShippingAddress when the call is created.
 */
package com.dorvotec.zeropoint8liter.network.requester.shipping;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class RegistShippingAddressRequester extends PayAbstractRequester {
    /**
     * Held by reference and read only when createCall runs, so any changes made to the object
     * after it is set are what get sent.
     */
    private ShippingAddress shippingAddress;

    public void setShippingAddress(ShippingAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public RegistShippingAddressRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().registShippingAddress(shippingAddress);
    }
}
