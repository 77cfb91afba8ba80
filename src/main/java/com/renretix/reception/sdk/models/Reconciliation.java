/*
 * Builds the request body for reconciling an order: a gross total plus a list of product lines,
 * each tagged with a kind of change. Callers create an empty instance, append lines through the
 * four builder methods, which check their arguments with Ensure first, and then pass the object to
 * the reconcile call. toString renders the whole object as JSON.
 */
package com.renretix.reception.sdk.models;

import com.renretix.reception.sdk.enums.OrderModificationType;
import com.renretix.reception.sdk.helpers.Ensure;
import com.renretix.reception.sdk.helpers.JsonUtil;

import java.util.ArrayList;

public class Reconciliation {

    /**
     * This field is exposed as the order id through getOrderId and setOrderId.
     */
    protected long id;

    protected double totalGross;

    /**
     * The constructor starts this list empty. If setProducts is given null, later builder calls
     * throw a NullPointerException when they add a line.
     */
    protected ArrayList<ProductsReconciliation> products;

    public Reconciliation() {
        products = new ArrayList<ProductsReconciliation>();
    }

    public double getTotalGross() {
        return totalGross;
    }

    public void setTotalGross(double totalGross) {
        this.totalGross = totalGross;
    }

    /**
     * Returns the live list, so changes the caller makes show up in this object.
     */
    public ArrayList<ProductsReconciliation> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductsReconciliation> products) {
        this.products = products;
    }

    public long getOrderId() {
        return id;
    }

    public void setOrderId(long id) {
        this.id = id;
    }

    /**
     * Adds a removal line that carries only the integration code. Quantity and unit price stay 0,
     * and the old code stays null. The check runs before the line is created.
     */
    public void RemovalModificationProductBuilder(String integrationCode) {
        Ensure.argumentNotNullOrEmptyString(integrationCode, "integrationCode");

        ProductsReconciliation product = new ProductsReconciliation();
        product.setIntegrationCode(integrationCode);
        // Stores the constant's position in its declaration, so the value sent depends on the
        // order of OrderModificationType's constants.
        product.setModification(OrderModificationType.Removal.ordinal());
        products.add(product);
    }

    /**
     * Records a swap: the new code goes into integrationCode and the replaced code into
     * oldIntegrationCode, together with a quantity and unit price that must both be above zero.
     */
    public void ReplacementModificationProductBuilder(String newIntegrationCode, String oldIntegrationCode, int quantity, double unitPrice) {
        // The error label is integrationCode, which matches the field this argument fills.
        Ensure.argumentNotNullOrEmptyString(newIntegrationCode, "integrationCode");
        Ensure.argumentNotNullOrEmptyString(oldIntegrationCode, "oldIntegrationCode");
        Ensure.greaterThanZero(quantity, "quantity");
        Ensure.greaterThanZero(unitPrice, "unitPrice");

        ProductsReconciliation product = new ProductsReconciliation();
        product.setIntegrationCode(newIntegrationCode);
        product.setOldIntegrationCode(oldIntegrationCode);
        product.setQuantity(quantity);
        product.setUnitPrice(unitPrice);
        product.setModification(OrderModificationType.Replacement.ordinal());
        products.add(product);
    }

    /**
     * Same checks and fields as the change builder. The two kinds of line differ only in the
     * modification ordinal they carry.
     */
    public void AdditionModificationProductBuilder(String integrationCode, int quantity, double unitPrice) {
        Ensure.argumentNotNullOrEmptyString(integrationCode, "integrationCode");
        Ensure.greaterThanZero(quantity, "quantity");
        Ensure.greaterThanZero(unitPrice, "unitPrice");

        ProductsReconciliation product = new ProductsReconciliation();
        product.setIntegrationCode(integrationCode);
        product.setQuantity(quantity);
        product.setUnitPrice(unitPrice);
        product.setModification(OrderModificationType.Addition.ordinal());
        products.add(product);
    }

    /**
     * Same checks and fields as the addition builder, tagged with Change's ordinal.
     */
    public void ChangeModificationProductBuilder(String integrationCode, int quantity, double unitPrice) {
        Ensure.argumentNotNullOrEmptyString(integrationCode, "integrationCode");
        Ensure.greaterThanZero(quantity, "quantity");
        Ensure.greaterThanZero(unitPrice, "unitPrice");

        ProductsReconciliation product = new ProductsReconciliation();
        product.setIntegrationCode(integrationCode);
        product.setQuantity(quantity);
        product.setUnitPrice(unitPrice);
        product.setModification(OrderModificationType.Change.ordinal());
        products.add(product);
    }

    @Override
    public String toString() {
        return JsonUtil.toJson(this);
    }
}
