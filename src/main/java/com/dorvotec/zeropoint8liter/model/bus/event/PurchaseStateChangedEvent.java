/*
 * Event reporting an order detail's new OrderStatus, together with the order detail code and the
 * time of the change.
 */
package com.dorvotec.zeropoint8liter.model.bus.event;

import com.dorvotec.zeropoint8liter.network.ApiEnums.OrderStatus;

public class PurchaseStateChangedEvent {
    private String orderDetailCode;
    private OrderStatus statusCode;
    /**
     * Kept as a plain string with no parsing or format check here, so each reader must parse it
     * itself.
     */
    private String statusChangedAt;

    public String getOrderDetailCode() {
        return orderDetailCode;
    }

    public OrderStatus getStatusCode() {
        return statusCode;
    }

    public String getStatusChangedAt() {
        return statusChangedAt;
    }

    public PurchaseStateChangedEvent(String orderDetailCode, OrderStatus statusCode, String statusChangedAt) {
        this.orderDetailCode = orderDetailCode;
        this.statusCode = statusCode;
        this.statusChangedAt = statusChangedAt;
    }
}
