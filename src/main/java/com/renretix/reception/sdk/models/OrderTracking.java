/*
 * Mutable bean for an order's delivery progress: the order id, a state string and an estimated
 * delivery time. toString hands the object to JsonUtil.toJson.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

/**
 * Where an order is on its way to the customer.
 */
public class OrderTracking {

    private Long orderId;

    private String state;

    /**
     * Kept as a plain String, so no time format is checked or parsed here.
     */
    private String estimatedDeliveryTime;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.estimatedDeliveryTime = estimatedDeliveryTime;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
