/*
 * Strips map entries whose key, rendered by String.valueOf, appears in an exclude list; by default
 * the list holds three fixed keys.
 */
package com.calvatro.product.business.utils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.MapUtils;

public class MapUtil {

    public static final List<String> EXCLUDE_KEY_DEFAULT = Arrays.asList("_storeIdList","_merchantIdList","_warehouseIdList");

    public static <K, V> Map removeEntries(Map<K, V> map) {
        return removeEntries(map, EXCLUDE_KEY_DEFAULT);
    }

    /**
     * Mutates and returns the same map. A null or empty map, or a null list, comes back untouched.
     * Matching is by string form, so Integer key 5 matches "5".
     */
    public static <K, V> Map removeEntries(Map<K, V> map, List<String> excludeKeys) {
        if (MapUtils.isNotEmpty(map) && Objects.nonNull(excludeKeys)) {
            Iterator<K> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                K k = iterator.next();
                if (excludeKeys.contains(String.valueOf(k))) {
                    iterator.remove();
                    map.remove(k);
                }
            }
        }
        return map;
    }
}
