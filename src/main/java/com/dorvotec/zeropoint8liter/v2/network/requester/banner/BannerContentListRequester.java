/*
 * Builds the Retrofit call that fetches banner content for a set of section codes. createCall
 * reads whatever sectionCodes holds when it runs, so the setter has to be called first.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.banner;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class BannerContentListRequester extends PayAbstractRequester
{

    private String[] sectionCodes;

    public BannerContentListRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        return payManager.getApi().getBannerContentList(sectionCodes);
    }
}
