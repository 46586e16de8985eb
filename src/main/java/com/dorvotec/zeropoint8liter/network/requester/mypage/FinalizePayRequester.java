/*
 * Builds the finalizePay call on newPayManager's API from NewPayAbstractRequester, sending one
 * orderDetailCode in a map.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.NewPayAbstractRequester;

import java.util.HashMap;

import retrofit2.Call;

public class FinalizePayRequester extends NewPayAbstractRequester {

    private String orderDetailCode;

    public void setOrderDetailCode(String orderDetailCode) {
        this.orderDetailCode = orderDetailCode;
    }

    public FinalizePayRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        HashMap<String, String> map = new HashMap<>();

        // The key is always present; an unset orderDetailCode is stored as a null value.
        map.put("orderDetailCode", orderDetailCode);

        return newPayManager.getApi().finalizePay(map);
    }
}
