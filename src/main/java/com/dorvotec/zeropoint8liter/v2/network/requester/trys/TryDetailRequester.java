/*
 * Holds the parameters for one campaign detail request; callers fill campaignId and
 * needToRedirectSalesId through the Lombok setters, and createCall hands both to the pay API's
 * tryDetail call.
 */
package com.dorvotec.zeropoint8liter.v2.network.requester.trys;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@Setter
@ToString
public class TryDetailRequester extends PayAbstractRequester {
    private Long campaignId;
    /**
     * Boxed, so tryDetail receives null for it when no setter call was made.
     */
    private Boolean needToRedirectSalesId;

    public TryDetailRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().tryDetail(campaignId, needToRedirectSalesId);
    }
}
