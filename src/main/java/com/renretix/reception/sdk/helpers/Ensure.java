/*
 * Static guards run at the start of a method: each returns normally when the value passes, e.g.
 * greaterThanZero(0, "limit") throws with the message "limit must be greater than zero".
 */
package com.renretix.reception.sdk.helpers;

import java.util.Date;
import java.util.Map;

/**
 * Argument checks; each failure is an IllegalArgumentException naming the argument.
 */
public class Ensure {

    public static void argumentNotNull(Object value, String name) {
        if (value == null)
            throw new IllegalArgumentException(name + " cannot be null");
    }

    public static void argumentNotNullOrEmptyString(String value, String name) {
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException(name + " cannot be null or empty");
    }

    public static void argumentNotNullOrEmptyMap(Map value, String name) {
        if (value == null || value.isEmpty())
            throw new IllegalArgumentException(name + " cannot be null or empty");
    }

    public static void greaterThanZero(Number value, String name) {
        argumentNotNull(value, name);
        // Compares as double, so Integer, Long and Float values share one check; null is reported
        // by argumentNotNull first.
        if (value.doubleValue() <= 0)
            throw new IllegalArgumentException(name + " must be greater than zero");
    }

    public static void greaterOrEqualsThanZero(Number value, String name) {
        argumentNotNull(value, name);
        if (value.doubleValue() < 0)
            throw new IllegalArgumentException(name + " must be greater than or equal to zero");
    }

    public static void firstDateBeforeSecond(Date first, Date second, String firstName, String secondName) {
        // Equal dates fail because before is strict; a null first or second date throws
        // NullPointerException rather than IllegalArgumentException.
        if (!first.before(second))
            throw new IllegalArgumentException(firstName + " must be before " + secondName);
    }
}
