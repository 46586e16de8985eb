/*
 * Runs a review-write search through the pay API, sending two fixed leading arguments, the search
 * type as its toString text, and the keyword.
 */
package com.dorvotec.zeropoint8liter.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ReviewWriteSearchRequester extends PayAbstractRequester {
    private ApiEnums.ReviewWriteSearchType searchType;
    private String keyword;

    public ReviewWriteSearchRequester(Context context, ApiEnums.ReviewWriteSearchType searchType, String keyword) {
        super(context);
        this.searchType = searchType;
        this.keyword = keyword;
    }

    @Override
    protected Call createCall() {
        // The fixed "json" and "fw" values are passed as they stand. searchType must be non-null
        // because toString is called on it.
        return payManager.getApi().reviewWriteSearch("json", "fw", searchType.toString(), keyword);
    }

    @Override
    public String toString() {
        return "ReviewWriteSearchRequester(" +
                "type=" + searchType +
                ", keyword=" + keyword +
                ")";
    }
}
