/*
 * Builds a Retrofit ranking-list call, picking one of three API methods from the object code:
 * member, brand or product. Each method gets the code's string form plus the optional page size
 * and page index.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.ranking;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class RankingListRequester extends PayAbstractRequester
{

    private ApiEnums.ObjectCode objectCode;
    private Integer unitPerPage;
    private Integer pageIndex;

    public RankingListRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        // Stays null when objectCode is null or is a constant other than the three handled below,
        // and in those cases createCall returns null.
        Call call = null;
        if (objectCode != null)
        {
            switch (objectCode)
            {
                case MEMBER:
                    call = payManager.getApi().memberRankingList(objectCode.toString(), unitPerPage, pageIndex);
                    break;
                case BRAND:
                    call = payManager.getApi().brandRankingList(objectCode.toString(), unitPerPage, pageIndex);
                    break;
                case PRODUCT:
                    call = payManager.getApi().productRankingList(objectCode.toString(), unitPerPage, pageIndex);
                    break;
            }
        }
        return call;
    }
}
