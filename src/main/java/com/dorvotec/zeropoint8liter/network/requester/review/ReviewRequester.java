/*
 * Fetches a single review from the pay API by the id given to the constructor.
 */
package com.dorvotec.zeropoint8liter.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ReviewRequester extends PayAbstractRequester {
    private long reviewId;

    public ReviewRequester(Context context, long reviewId) {
        super(context);
        this.reviewId = reviewId;
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().review(reviewId);
    }
}
