/*
 * Submits an ItemOrder through the pay API's itemOrder call. setItemOrder supplies the order after
 * construction, and the order is read only when createCall runs, so it must be set first.
 */
package com.dorvotec.zeropoint8liter.network.requester.pay;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.model.pay.ItemOrder;
import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class ItemOrderRequester extends PayAbstractRequester {
    private ItemOrder itemOrder;

    public void setItemOrder(ItemOrder itemOrder) {
        this.itemOrder = itemOrder;
    }

    public ItemOrderRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().itemOrder(itemOrder);
    }
}
