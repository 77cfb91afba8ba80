/*
 * Mutable bean naming a restaurant by a boxed id and an integration code such as PZ-10 or SU-20;
 * toString uses JsonUtil.toJson.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

public class Restaurant {

    /**
     * Boxed; the events test nulls it on an order's restaurant, and the event then names that
     * restaurant by its code.
     */
    private Long id;

    private String integrationCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIntegrationCode() {
        return integrationCode;
    }

    public void setIntegrationCode(String integrationCode) {
        this.integrationCode = integrationCode;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
