/*
 * Builds the Retrofit call for a paged buy list over the given ids, with an optional ready filter.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.buy;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import java.util.ArrayList;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class BuyListRequester extends PayAbstractRequester
{

    private ArrayList<Long> ids;
    /**
     * Primitive, so it defaults to 0 and is always sent, unlike the boxed pagePerUnit.
     */
    private int pageIndex;
    private Integer pagePerUnit;
    private boolean ready;

    public BuyListRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        // When ready is true the literal "ready" is sent; when it is false that slot gets null.
        return payManager.getApi().buyList(ids, pageIndex, pagePerUnit,
                ready ? "ready" : null);
    }
}
