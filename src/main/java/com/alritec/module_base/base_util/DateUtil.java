/*
 * Formats epoch milliseconds in the device's default time zone with the Chinese locale. format
 * builds a new SimpleDateFormat on each call, since one instance is not safe to share between
 * threads.
 */
package com.alritec.module_base.base_util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** yyyy-MM-dd */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /** MM-dd HH:mm */
    public static String formatTime(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
