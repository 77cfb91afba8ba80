/*
 * Names the two discount types, PERCENTAGE and VALUE, as plain string constants.
 */
package com.renretix.reception.sdk.models;

public class DiscountType {
    public static final String PERCENTAGE = "PERCENTAGE";

    public static final String VALUE = "VALUE";
}
