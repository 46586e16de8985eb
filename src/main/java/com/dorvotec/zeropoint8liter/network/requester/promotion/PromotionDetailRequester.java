/*
 * Fetches one promotion by id from the pay API. setPromotionId must run first, because the int
 * field otherwise stays 0 and 0 is what gets sent.
 */
package com.dorvotec.zeropoint8liter.network.requester.promotion;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class PromotionDetailRequester extends PayAbstractRequester {
    private int promotionId;

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public PromotionDetailRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().promotionDetail(promotionId);
    }
}
