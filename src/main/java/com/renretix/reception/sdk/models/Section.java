/*
 * Adds no fields to Entity; it only makes toString return the JSON form from JsonUtil.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

public class Section extends Entity {

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
