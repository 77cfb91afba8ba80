/*
 * Holds a product's option group as a mutable bean: the Product it belongs to plus minimum and
 * maximum quantity limits. toString hands the whole object to JsonUtil.toJson.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

/**
 * Options of a product; negative quantities are unset.
 */
public class OptionGroup extends Entity {

    private Product product;

    /**
     * Starts at -1 so a limit that was never set differs from a real 0; MenusTest sets only the
     * maximum (2) on create and adds a minimum of 1 before update.
     */
    private int minimumQuantity = -1;

    private int maximumQuantity = -1;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getMinimumQuantity() {
        return minimumQuantity;
    }

    public void setMinimumQuantity(int minimumQuantity) {
        this.minimumQuantity = minimumQuantity;
    }

    public int getMaximumQuantity() {
        return maximumQuantity;
    }

    public void setMaximumQuantity(int maximumQuantity) {
        this.maximumQuantity = maximumQuantity;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
