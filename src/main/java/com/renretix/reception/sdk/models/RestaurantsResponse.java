/*
 * Holds a list of Restaurant beans as one object; the setter keeps the list reference given, and
 * toString uses JsonUtil.toJson.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

import java.util.List;

public class RestaurantsResponse {

    private List<Restaurant> restaurants;

    public List<Restaurant> getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
