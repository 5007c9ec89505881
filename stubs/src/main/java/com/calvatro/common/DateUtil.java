// Stand-in for the maker's common date helper: the current time.
package com.calvatro.common;

import java.util.Date;

/**
 * Dates.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * Now.
     */
    public static Date getDateObj() {
        return new Date();
    }
}
