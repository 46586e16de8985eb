/*
 * Holds the parameters of a stock check (sales id, order count and option detail id) and sends
 * them to the checkStock endpoint when the call is created. The getters and setters are plain, and
 * nothing is validated.
 */
package com.dorvotec.zeropoint8liter.network.requester.buy;

import android.content.Context;

import com.dorvotec.zeropoint8liter.network.requester.PayAbstractRequester;

import retrofit2.Call;

public class SalesStockRequester extends PayAbstractRequester {

    private long salesId;
    /**
     * These two are boxed, so an unset value stays null rather than 0, whereas salesId is a
     * primitive and defaults to 0 if never set.
     */
    private Integer orderCount;
    private Long salesOptionDetailId;

    public long getSalesId() {
        return salesId;
    }

    public void setSalesId(long salesId) {
        this.salesId = salesId;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public Long getSalesOptionDetailId() {
        return salesOptionDetailId;
    }

    public void setSalesOptionDetailId(Long salesOptionDetailId) {
        this.salesOptionDetailId = salesOptionDetailId;
    }

    public SalesStockRequester(Context context) {
        super(context);
    }

    @Override
    protected Call createCall() {
        return payManager.getApi().checkStock(salesId, orderCount, salesOptionDetailId);
    }
}
