/*
 * Requests the popular search words; callers supply no input, since createCall always passes the
 * same four literal arguments to searchPopularWord.
 */
package com.dorvotec.zeropoint8liter.network.requester.search;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class SearchPopularWordRequester extends PayAbstractRequester {
    @Override
    public String toString() {
        return "SearchPopularWordRequester()";
    }

    public SearchPopularWordRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().searchPopularWord("json", "popword", "_ALL_", "D");
    }
}
