// Stand-in for the maker's number helper: blank checks of Long values.
package com.calvatro.common.utils.numeric;

/**
 * Checks of Long values.
 */
public final class LongUtil {

    private LongUtil() {
    }

    /**
     * True for null or 0.
     */
    public static boolean isBlank(Long value) {
        return value == null || value == 0L;
    }
}
