/*
 * Mutable bean for a menu product: its Section, a GTIN, price, image and description, an age-check
 * flag, a measurement unit with a content quantity, and a prescription behaviour string. MenusTest
 * creates one under a section, raises the price and updates it, reads it back by integration code
 * and deletes it. toString hands the object to JsonUtil.toJson.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

public class Product extends Entity {

    private Section section;

    private String gtin;

    /**
     * Primitive double defaulting to 0, so an unset price cannot be told from a price of zero; in
     * MenusTest 5000 is replaced by 5500, which the stub returns as 5500.0.
     */
    private double price;

    private String image;

    private String description;

    /**
     * Boxed, unlike the primitive fields, so null means no value was given; its getter keeps the
     * is prefix yet returns this boxed value.
     */
    private Boolean requiresAgeCheck;

    private String measurementUnit;

    /**
     * Defaults to 0 like price, so an unset content quantity looks the same as zero.
     */
    private double contentQuantity;

    private String prescriptionBehaviour;

    public Section getSection() {
        return section;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    public String getGtin() {
        return gtin;
    }

    public void setGtin(String gtin) {
        this.gtin = gtin;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean isRequiresAgeCheck() {
        return requiresAgeCheck;
    }

    public void setRequiresAgeCheck(Boolean requiresAgeCheck) {
        this.requiresAgeCheck = requiresAgeCheck;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public double getContentQuantity() {
        return contentQuantity;
    }

    public void setContentQuantity(double contentQuantity) {
        this.contentQuantity = contentQuantity;
    }

    public String getPrescriptionBehaviour() {
        return prescriptionBehaviour;
    }

    public void setPrescriptionBehaviour(String prescriptionBehaviour) {
        this.prescriptionBehaviour = prescriptionBehaviour;
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
