/*
 * Turns a Date into second-precision UTC text, with the Z suffix typed in as a literal.
 */
package com.renretix.reception.sdk.helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    /**
     * ISO-8601 in UTC, e.g. "2026-12-12T15:30:00Z".
     */
    public static String formatDate(Date date) {
        // A new formatter on each call, because SimpleDateFormat keeps state and cannot be shared
        // across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Without the UTC zone, the literal Z would follow a local time.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
