package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

import java.util.List;

public class OrdersResponse {

    private List<Order> orders;

    private int total;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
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
