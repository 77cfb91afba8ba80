/*
 * Pairs a list of delivery times with a separate count, and toString prints both as JSON through
 * JsonUtil.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

import java.util.List;

/**
 * One page of delivery times and the total the server holds.
 */
public class DeliveryTimesResponse {

    private List<DeliveryTime> deliveryTimes;

    /**
     * The server's count, not the size of the list; as a primitive int, an answer without total
     * reads as 0.
     */
    private int total;

    public List<DeliveryTime> getDeliveryTimes() {
        return deliveryTimes;
    }

    public void setDeliveryTimes(List<DeliveryTime> deliveryTimes) {
        this.deliveryTimes = deliveryTimes;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
