/*
 * Builds the Retrofit call that lists buy categories for one section, with an optional page size
 * taken from pagePerUnit.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.buy;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class BuyCategoryListRequester extends PayAbstractRequester
{

    private ApiEnums.SectionCode sectionCode;
    /**
     * Boxed so it can stay null when unset and be passed on as null.
     */
    private Integer pagePerUnit;

    public BuyCategoryListRequester(Context context)
    {
        super(context);
    }

    @Override
    protected Call createCall()
    {
        // sectionCode goes to the API as its toString form, or as null when unset.
        return payManager.getApi().buyCategoryList(sectionCode != null ? sectionCode.toString() : null, pagePerUnit);
    }
}
