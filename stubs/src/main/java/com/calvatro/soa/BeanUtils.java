// Stand-in for the SOA framework's bean helper: properties copied between beans and lists of beans.
package com.calvatro.soa;

import java.util.Collection;
import java.util.List;

/**
 * Copies properties of the same name and type between beans (see
 * {@link com.calvatro.util.BeanUtils}).
 */
public final class BeanUtils {

    private BeanUtils() {
    }

    public static void copyProperties(Object source, Object target, String... ignoreProperties) {
        com.calvatro.util.BeanUtils.copyProperties(source, target, ignoreProperties);
    }

    public static <T> T copyProperties(Object source, Class<T> type, String... ignoreProperties) {
        return com.calvatro.util.BeanUtils.copyProperties(source, type, ignoreProperties);
    }

    public static <T> List<T> copyList(Collection<?> source, Class<T> type, String... ignoreProperties) {
        return com.calvatro.util.BeanUtils.copyList(source, type, ignoreProperties);
    }
}
