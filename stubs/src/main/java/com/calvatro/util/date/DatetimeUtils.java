// Stand-in for the maker's date-time helpers: a date as text in a pattern.
package com.calvatro.util.date;

import java.util.Date;

/**
 * Formats dates.
 */
public final class DatetimeUtils {

    private DatetimeUtils() {
    }

    /**
     * The date in the pattern; null for null.
     */
    public static String formatDate(Date date, String pattern) {
        return DateUtils.date2Str(date, pattern);
    }
}
