/*
 * Carries one product line of a reconciliation: an integration code, the replaced code, quantity,
 * unit price and a modification kind. Reconciliation's builder methods fill these fields.
 */
package com.renretix.reception.sdk.models;

public class ProductsReconciliation {
    protected String integrationCode;

    /**
     * Only Reconciliation's replacement builder sets this field; lines built the other ways leave
     * it null.
     */
    protected String oldIntegrationCode;

    protected int quantity;

    protected double unitPrice;

    /**
     * Holds an OrderModificationType ordinal, so reordering that enum's constants changes the
     * number stored here.
     */
    protected int modification;

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getIntegrationCode() {
        return integrationCode;
    }

    public void setIntegrationCode(String integrationCode) {
        this.integrationCode = integrationCode;
    }

    public String getOldIntegrationCode() {
        return oldIntegrationCode;
    }

    public void setOldIntegrationCode(String oldIntegrationCode) {
        this.oldIntegrationCode = oldIntegrationCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getModification() {
        return modification;
    }

    public void setModification(int modification) {
        this.modification = modification;
    }

}
