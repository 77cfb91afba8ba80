/*
 * Delivery-time option carrying only its id; toString prints it as JSON, e.g. {"id":1}.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

public class DeliveryTime {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
