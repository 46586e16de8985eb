/*
 * Builds the Retrofit call for the reaction list of one object, named by object code and id.
 * Paging is driven by a paging type, an index object id and a flag for including that index.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.react;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class ReactListRequester extends PayAbstractRequester
{

    private ApiEnums.ObjectCode objectCode;
    private Long objectId;
    /**
     * Picks the mode string: true sends "detail" and false sends "react".
     */
    private boolean detail;
    private Integer unitPerPage;
    private ApiEnums.OrderType pagingType;
    private Long indexObjectId;
    /**
     * Boxed so null can be sent when the caller leaves it unset.
     */
    private Boolean includeIndexObjectId;

    public ReactListRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        return payManager.getApi().getReactList(objectCode != null ? objectCode.toString() : null, objectId,
                detail ? "detail" : "react", unitPerPage, pagingType != null ? pagingType.toString() : null, indexObjectId,
                includeIndexObjectId);
    }
}
