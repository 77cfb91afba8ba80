/*
 * Holds a card's brand, operation type and issuer as plain mutable strings, with no validation.
 * toString renders the object as JSON through JsonUtil.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.helpers.JsonUtil;

public class Card {
    private String brand;
    private String operationType;
    private String issuer;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    /**
     * Because of this override, logging or printing a Card shows its JSON form rather than
     * Object's default text.
     */
    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
