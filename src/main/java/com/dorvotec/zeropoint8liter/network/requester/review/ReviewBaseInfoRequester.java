/*
 * Requests review base info from the pay API, sending the write type as its toString text together
 * with the review id.
 */
package com.dorvotec.zeropoint8liter.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ReviewBaseInfoRequester extends PayAbstractRequester {
    private ApiEnums.ReviewWriteType reviewWriteType;
    private Long reviewId;

    public ReviewBaseInfoRequester(Context context, ApiEnums.ReviewWriteType type, Long reviewId) {
        super(context);
        this.reviewWriteType = type;
        this.reviewId = reviewId;
    }

    @Override
    protected Call createCall() {
        // reviewWriteType must be non-null because toString is called on it. reviewId is a boxed
        // Long and is passed on even when null.
        return payManager.getApi().reviewBaseInfo(reviewWriteType.toString(), reviewId);
    }
}
