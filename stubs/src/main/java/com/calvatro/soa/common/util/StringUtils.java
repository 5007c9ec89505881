// Stand-in for the SOA framework's text helper: blank, empty and number checks.
package com.calvatro.soa.common.util;

/**
 * Checks of text (as commons-lang3's StringUtils).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isBlank(text);
    }

    public static boolean isNotBlank(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isNotEmpty(text);
    }

    public static boolean isNumeric(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isNumeric(text);
    }
}
