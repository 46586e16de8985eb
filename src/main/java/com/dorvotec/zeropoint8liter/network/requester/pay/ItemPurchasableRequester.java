/*
 * Checks purchasability of an item through the newPayManager API, sending a type string chosen
 * from the buy division along with the PayRequestData from the constructor.
 */
package com.dorvotec.zeropoint8liter.network.requester.pay;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.model.trynow.PayRequestData;
import com.dorvotec.zeropoint8liter.network.requester.NewPayAbstractRequester;

import retrofit2.Call;

public class ItemPurchasableRequester extends NewPayAbstractRequester {
    private PayRequestData payRequestData;
    private ApiEnums.BuyDiv buyDiv;

    public ItemPurchasableRequester(Context context, ApiEnums.BuyDiv buyDiv, PayRequestData payRequestData) {
        super(context);
        this.buyDiv = buyDiv;
        this.payRequestData = payRequestData;
    }

    @Override
    protected Call createCall() {
        // BUY_NOW maps to "buynow" and every other BuyDiv value maps to "buy". buyDiv must be
        // non-null, or equals throws.
        String type = buyDiv.equals(ApiEnums.BuyDiv.BUY_NOW) ? "buynow" : "buy";
        return newPayManager.getApi().checkBuyPurchasable(type, payRequestData);
    }
}
