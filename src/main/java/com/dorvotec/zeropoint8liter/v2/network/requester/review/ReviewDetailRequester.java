/*
 * Builds the Retrofit call that fetches one review's detail by reviewId. The id is passed through
 * unchecked, so it must be set through the setter before createCall runs.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class ReviewDetailRequester extends PayAbstractRequester
{

    private Long reviewId;

    public ReviewDetailRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        return payManager.getApi().reviewDetail(reviewId);
    }
}
