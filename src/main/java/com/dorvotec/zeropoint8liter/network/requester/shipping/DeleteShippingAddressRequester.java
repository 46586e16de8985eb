/*
 * Deletes one stored shipping address: the caller sets its id, and createCall passes that id to
 * deleteShippingAddress.
 */
package com.dorvotec.zeropoint8liter.network.requester.shipping;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class DeleteShippingAddressRequester extends PayAbstractRequester {
    /**
     * A primitive long, so if the setter is never called the id sent is 0.
     */
    private long shippingAddressId;

    public void setShippingAddressId(long shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public DeleteShippingAddressRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().deleteShippingAddress(shippingAddressId);
    }
}
