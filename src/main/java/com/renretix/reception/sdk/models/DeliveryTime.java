package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

public class DeliveryTime {

    private Long id;

    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
