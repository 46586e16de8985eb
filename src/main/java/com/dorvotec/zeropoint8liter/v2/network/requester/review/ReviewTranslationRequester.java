/*
 * Builds the Retrofit call that asks for a translation of one review, named by reviewId, which
 * callers set through the Lombok setter before the call is created.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class ReviewTranslationRequester extends PayAbstractRequester
{

    private Long reviewId;

    public ReviewTranslationRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        return payManager.getApi().reviewTranslation(reviewId);
    }
}
