/*
 * Asks the server to check a US address: the ShippingAddress given to the constructor is flattened
 * into a string map of state, city and street, which createCall passes to checkUsAddress.
 */
package com.dorvotec.zeropoint8liter.network.requester.shipping;

import android.content.Context;
import android.text.TextUtils;

import com.dorvotec.zeropoint8liter.network.model.shipping.ShippingAddress;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class UsAddressCheckRequester extends PayAbstractRequester{
    private ShippingAddress shippingAddress;

    public UsAddressCheckRequester(Context context, ShippingAddress shippingAddress) {
        super(context);
        this.shippingAddress = shippingAddress;
    }

    @Override
    protected Call createCall() {
        Map<String, String> params = new HashMap<>();

        // With a null address no keys are added, and the check is sent with an empty map.
        if (shippingAddress != null) {
            params.put("state", shippingAddress.getStateCodeValue());
            params.put("city", shippingAddress.getCity());
            String address = shippingAddress.getReceiverAddress1();
            // String.format("%1s", "") pads an empty string to width one, giving a single space,
            // so "12 Main St" and "Apt 3" become "12 Main St Apt 3"; an empty second line leaves
            // the first line alone.
            address = TextUtils.isEmpty(shippingAddress.getReceiverAddress2()) ? address : address + String.format("%1s", "") + shippingAddress.getReceiverAddress2();
            address = address.trim();
            params.put("street", address);
        }

        return payManager.getApi().checkUsAddress(params);
    }
}
