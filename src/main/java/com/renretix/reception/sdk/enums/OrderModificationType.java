package com.renretix.reception.sdk.enums;

/**
 * Kinds of change in a reconciliation; the ordinal is the value sent.
 */
public enum OrderModificationType {
    /**
     * The order is fixed: Removal is 0, Replacement 1, Addition 2 and Change 3. New kinds must go
     * at the end.
     */
    Removal,
    Replacement,
    Addition,
    Change
}
