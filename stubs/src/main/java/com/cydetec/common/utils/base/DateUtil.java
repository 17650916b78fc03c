package com.cydetec.common.utils.base;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the maker's common utilities: dates.
 */
public class DateUtil {

    public static String getDateString(long millis, DateFormat format) {
        synchronized (format) {
            return format.format(new Date(millis));
        }
    }

    /** A new format for the pattern on each call, so callers never share one across threads. */
    public static SimpleDateFormat getSafeSimpleDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }
}
