/*
 * Holds a list of Order beans as one object; the setter keeps the list reference given, and
 * toString uses JsonUtil.toJson.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

import java.util.List;

public class OrdersResponse {

    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
