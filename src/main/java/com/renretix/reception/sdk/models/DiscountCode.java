/*
 * Groups the discount code names as string constants, not as an enum, so values are compared with
 * equals.
 */
package com.renretix.reception.sdk.models;

public class DiscountCode {

    public static final String WEEKLY = "WEEKLY";

    public static final String STAMPS = "STAMPS";

    public static final String PROMOTION = "PROMOTION";

    public static final String VOUCHER = "VOUCHER";
}
