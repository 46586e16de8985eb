/*
 * Fetches the list of states through getStates; the request has no parameters, and the class keeps
 * no fields of its own.
 */
package com.dorvotec.zeropoint8liter.network.requester.shipping;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class StatesRequester extends PayAbstractRequester {
    public StatesRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().getStates();
    }
}
