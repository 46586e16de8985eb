/*
 * Builds the Retrofit call for the banner list, filtered by an object code that the API receives
 * as its string form.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.banner;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class BannerListRequester extends PayAbstractRequester
{

    private ApiEnums.ObjectCode objectCode;

    public BannerListRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        // A null objectCode is passed as null rather than dereferenced, so an unset filter does
        // not throw.
        return payManager.getApi().getBannerList(objectCode != null ? objectCode.toString() : null);
    }
}
