// Stand-in for the maker's collection helper: empty and membership checks.
package com.calvatro.common.utils.datastructure;

import java.util.Collection;

/**
 * Empty and membership checks of collections.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isBlank(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True when the (non-null) collection holds the value.
     */
    public static boolean contain(Collection<?> collection, Object value) {
        return collection != null && collection.contains(value);
    }
}
