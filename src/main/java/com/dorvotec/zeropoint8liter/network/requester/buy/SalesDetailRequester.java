/*
 * Requests sales detail for a sales id fixed at construction, optionally tagged with a redirect
 * tracking code taken from a small enum.
 */
package com.dorvotec.zeropoint8liter.network.requester.buy;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class SalesDetailRequester extends PayAbstractRequester {

    /**
     * Each constant carries the string code sent to the API, separate from the constant name;
     * FROM_TRY_LIST sends "TRYLIST".
     */
    public enum RedirectTrackingEvent {
        FROM_TRY_LIST("TRYLIST"), FROM_TRY_DETAIL("TRYDETAIL");

        private String code;

        RedirectTrackingEvent(String code) {
            this.code = code;
        }
    }

    private long salesId;
    private RedirectTrackingEvent redirectTrackingEvent;

    public void setRedirectTrackingEvent(RedirectTrackingEvent redirectTrackingEvent) {
        this.redirectTrackingEvent = redirectTrackingEvent;
    }

    public SalesDetailRequester(Context context, long salesId) {
        super(context);
        this.salesId = salesId;
    }

    @Override
    protected Call createCall() {
        // When no tracking event is set, null is passed in place of a code.
        return payManager.getApi().salesDetail(salesId, redirectTrackingEvent == null ? null : redirectTrackingEvent.code);
    }
}
