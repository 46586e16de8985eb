/*
 * Builds the provisionList call on legacyNetworkManager's API, choosing the list variant by a flag
 * fixed at construction.
 */
package com.dorvotec.zeropoint8liter.network.requester.member;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.AbstractRequester;

import retrofit2.Call;

public class ProvisionListRequester extends AbstractRequester {

    private boolean change;

    public ProvisionListRequester(Context context){
        super(context);
    }

    public ProvisionListRequester(Context context, boolean change){
        super(context);
        this.change = change;
    }

    @Override
    protected Call createCall() {
        // The one-argument constructor leaves change false, so it requests "default"; passing true
        // requests "change".
        return legacyNetworkManager.getApi().provisionList(change ? "change" : "default");
    }
}
