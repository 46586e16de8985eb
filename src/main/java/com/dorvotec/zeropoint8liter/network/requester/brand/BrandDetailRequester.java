/*
 * Builds the brand detail request through the pay API client, choosing between a first-page call
 * and an index-anchored call. The choice depends on fields set through the setters, and those
 * fields are read only when createCall runs, so they must be set before it.
 */
package com.dorvotec.zeropoint8liter.network.requester.brand;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.ApiEnums;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class BrandDetailRequester extends PayAbstractRequester {

    private String brandId;
    private int objectIndex = -1;
    private int unit = 5; // default
    private ApiEnums.OrderType orderType = ApiEnums.OrderType.NEW;

    public BrandDetailRequester(Context context) {
        super(context);
    }

    public void setObjectIndex(int objectIndex) {
        this.objectIndex = objectIndex;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setOrderType(ApiEnums.OrderType orderType) {
        this.orderType = orderType;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    protected Call createCall() {

        // A negative objectIndex, including the default of -1, means there is no anchor, so only
        // brandId and unit are sent.
        if (objectIndex < 0) {
            // default
            return payManager.getApi().brandDetail(brandId, unit);
        }

        String orderType;
        // NEW maps to "prev"; any other value, and also null, maps to "next".
        if (this.orderType != null && this.orderType.equals(ApiEnums.OrderType.NEW)) {
            orderType = "prev";
        } else {
            orderType = "next";
        }
        return payManager.getApi().brandDetail(brandId, objectIndex, orderType, unit);
    }
}
