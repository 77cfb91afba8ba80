/*
 * Describes an option that extends Entity with a price flag, quantity, price, stock, its owning
 * OptionGroup and an age-check flag. toString emits JSON through JsonUtil.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

public class Option extends Entity {

    private boolean modifiesPrice;

    private double quantity;

    private OptionGroup optionGroup;

    private double price;

    /**
     * A primitive int, so it reads 0 until set and cannot show that the stock is unknown.
     */
    private int stock;

    /**
     * This flag is boxed, unlike modifiesPrice, so it stays null until it is set. A caller that
     * unboxes the getter's result must check for null first.
     */
    private Boolean requiresAgeCheck;

    /**
     * Boxes the primitive field, so the result is never null; it is false until set.
     */
    public Boolean isModifiesPrice() {
        return modifiesPrice;
    }

    public void setModifiesPrice(boolean modifiesPrice) {
        this.modifiesPrice = modifiesPrice;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public OptionGroup getOptionGroup() {
        return optionGroup;
    }

    public void setOptionGroup(OptionGroup optionGroup) {
        this.optionGroup = optionGroup;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public Boolean getRequiresAgeCheck() {
        return requiresAgeCheck;
    }

    public void setRequiresAgeCheck(Boolean requiresAgeCheck) {
        this.requiresAgeCheck = requiresAgeCheck;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }

}
