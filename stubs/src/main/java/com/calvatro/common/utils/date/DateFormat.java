// Stand-in for the maker's common date patterns.
package com.calvatro.common.utils.date;

/**
 * Date patterns.
 */
public final class DateFormat {

    /** A day: yyyy-MM-dd. */
    public static final String Date = "yyyy-MM-dd";

    private DateFormat() {
    }
}
