// Stand-in for the maker's value helper: a value converted to a type, and defaults for null.
package com.calvatro.util.value;

import cn.hutool.core.convert.Convert;

/**
 * Converts values between types (text, numbers, booleans, dates, lists, ...).
 */
public final class ValueUtils {

    private ValueUtils() {
    }

    /**
     * The value as the type; null stays null, except for a primitive type, which gets its
     * default (0, false).
     */
    public static <T> T convert(Object value, Class<T> type) {
        if (value == null) {
            return type.isPrimitive() ? Convert.convert(type, 0) : null;
        }
        if (value instanceof String && ((String) value).trim().isEmpty() && type != String.class) {
            return type.isPrimitive() ? Convert.convert(type, 0) : null;
        }
        return Convert.convert(type, value);
    }

    /**
     * The value, or the default when it is null.
     */
    public static <T> T ifNull(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
