/*
 * Maps an ask code to the purchase-type and order-type filters of the askableProducts call on
 * payManager's API. createCall throws instead of building a call when askCode is unset or not one
 * of the buy, try or review codes.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class AskableProductsRequester extends PayAbstractRequester {

    private ApiEnums.AskCode askCode;

    public void setAskCode(ApiEnums.AskCode askCode) {
        this.askCode = askCode;
    }

    public AskableProductsRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() throws Exception {
        if (askCode == null) {
            throw new Exception("askCode is null");
        }

        String purchaseType = null;
        String orderType = null;

        // CSASK_BUY_PRODUCT sends BUY with a null orderType; CSASK_BUY_ORDER and
        // CSASK_BUY_DELIVERY send BUY with BUNDLE; every try code and CSASK_REVIEW send TRY with a
        // null orderType. Any other code, such as CSASK_ETC, reaches default and throws.
        switch (askCode) {
            case CSASK_BUY_PRODUCT:
                purchaseType = "BUY";
                break;
            case CSASK_BUY_ORDER:
                purchaseType = "BUY";
                orderType = "BUNDLE";
                break;
            case CSASK_BUY_DELIVERY:
                purchaseType = "BUY";
                orderType = "BUNDLE";
                break;
            case CSASK_TRY_PRODUCT:
            case CSASK_TRY_ORDER:
            case CSASK_REVIEW:
            case CSASK_TRY_DELIVERY:
                purchaseType = "TRY";
                break;
            default:
                throw new Exception("not support askcode");
        }

        return payManager.getApi().askableProducts(purchaseType, orderType);
    }
}
