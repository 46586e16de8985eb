/*
 * Fetches the current list of shipping addresses; the call takes no parameters, so the requester
 * keeps no state of its own.
 */
package com.dorvotec.zeropoint8liter.network.requester.shipping;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ShippingAddressesRequester extends PayAbstractRequester {
    public ShippingAddressesRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().getShippingAddresses();
    }
}
