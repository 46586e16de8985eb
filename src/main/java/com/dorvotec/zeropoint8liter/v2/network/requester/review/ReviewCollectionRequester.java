/*
 * Builds the Retrofit call for the review collection of one product. productId is passed exactly
 * as it stands, null included, so set it before the call is created.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.review;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class ReviewCollectionRequester extends PayAbstractRequester
{

    private Long productId;

    public ReviewCollectionRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        return payManager.getApi().reviewCollection(productId);
    }
}
