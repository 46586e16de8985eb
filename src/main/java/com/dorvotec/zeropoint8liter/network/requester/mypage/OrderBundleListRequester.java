/*
 * Builds the orderBundleList call on payManager's API for one order detail code set through the
 * Lombok setter.
 */
package com.dorvotec.zeropoint8liter.network.requester.mypage;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import lombok.Setter;
import lombok.ToString;
import retrofit2.Call;

@ToString
public class OrderBundleListRequester extends PayAbstractRequester {

    @Setter private String orderDetailCode;

    public OrderBundleListRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        // orderDetailCode is passed through without a check; it is null if the setter was not
        // called.
        return payManager.getApi().orderBundleList(orderDetailCode);
    }
}
