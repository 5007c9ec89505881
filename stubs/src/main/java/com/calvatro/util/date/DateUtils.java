// Stand-in for the maker's date helpers: dates to text and back.
package com.calvatro.util.date;

import java.text.ParseException;
import java.util.Date;

/**
 * Turns dates into text and back.
 */
public final class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    /**
     * The date as "yyyy-MM-dd HH:mm:ss"; null for null.
     */
    public static String date2Str(Date date) {
        return date2Str(date, DEFAULT_PATTERN);
    }

    public static String date2Str(Date date, String pattern) {
        return date == null ? null : new java.text.SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses the text with the pattern; fails on text that does not match it.
     */
    public static Date str2Date(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: \"" + text + "\" (" + pattern + ")", e);
        }
    }

    /**
     * Parses the text with the first known pattern that reads it (see
     * {@link DateFormat#tryParse(String)}); fails when none does.
     */
    public static Date parse2Date(String text) {
        if (text == null) {
            return null;
        }
        Date date = DateFormat.tryParse(text);
        if (date == null) {
            throw new IllegalArgumentException("Unparseable date: \"" + text + "\"");
        }
        return date;
    }
}
