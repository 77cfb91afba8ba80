/*
 * Mutable bean for one order: a boxed id, a state string, a timestamp, logistics and pre-order
 * flags, and its Restaurant. The events tests read orders from the orders client, set the state
 * before a state-change event, and clear the restaurant or its id to see how events name the
 * restaurant.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

/**
 * An order; logistics and pre-orders are confirmed without a delivery time.
 */
public class Order {

    /**
     * Boxed, so an order without an id reads as null rather than 0.
     */
    private Long id;

    private String state;

    private long timestamp;

    private boolean logistics;

    private boolean preOrder;

    /**
     * May be null; in EventsAndRestaurantsTest a null restaurant makes stateChange throw
     * IllegalArgumentException with a centralized client.
     */
    private Restaurant restaurant;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getLogistics() {
        return logistics;
    }

    public void setLogistics(boolean logistics) {
        this.logistics = logistics;
    }

    public boolean getPreOrder() {
        return preOrder;
    }

    public void setPreOrder(boolean preOrder) {
        this.preOrder = preOrder;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
