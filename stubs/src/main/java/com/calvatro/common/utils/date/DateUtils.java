// Stand-in for the maker's common date helpers: dates and now as text.
package com.calvatro.common.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as text.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The date in the pattern; null for null.
     */
    public static String convertDate2String(Date date, String pattern) {
        return com.calvatro.util.date.DateUtils.date2Str(date, pattern);
    }

    /**
     * Now, in the pattern.
     */
    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
