/*
 * Cancels the payment for one order detail: the code set by the caller becomes the single
 * orderDetailCode entry of a map that is sent to cancelPay through the inherited newPayManager
 * API.
 */
package com.dorvotec.zeropoint8liter.network.requester.trynow;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.NewPayAbstractRequester;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CancelPayRequester extends NewPayAbstractRequester {
    private String orderDetailCode;

    public void setOrderDetailCode(String orderDetailCode) {
        this.orderDetailCode = orderDetailCode;
    }

    public CancelPayRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        Map<String, String> params = new HashMap<>();
        // If the setter was never called, the map holds a null value under this key.
        params.put("orderDetailCode", orderDetailCode);
        return newPayManager.getApi().cancelPay(params);
    }
}
