// Stand-in for the maker's text helper: blank checks.
package com.calvatro.common.utils.string;

/**
 * Checks of text.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
