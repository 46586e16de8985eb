/*
 * Requests one page of the user's pay list, passing the page size and page index set by the caller
 * to payList.
 */
package com.dorvotec.zeropoint8liter.network.requester.trynow;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class MyPayListRequester extends PayAbstractRequester{
    /**
     * Boxed fields filled from int setters, so they are null only when a setter was never called,
     * and a null is passed to payList as is.
     */
    private Integer pagePerUnit;
    private Integer pageIndex;

    public void setPagePerUnit(int pagePerUnit) {
        this.pagePerUnit = pagePerUnit;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public MyPayListRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().payList(pagePerUnit, pageIndex);
    }
}
