// Stand-in for the maker's project framework: helpers over query result rows.
package com.calvatro.project.util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DaoUtils {

    private DaoUtils() {
    }

    /**
     * The rows keyed by their value of keyField, each reduced to the given fields; of rows with
     * the same key the last one stays.
     */
    @SuppressWarnings("unchecked")
    public static <K> Map<K, Map<String, Object>> listMapToMapMap(List<Map<String, Object>> rows, String keyField, String... fields) {
        Map<K, Map<String, Object>> result = new LinkedHashMap<>();
        if (rows == null) {
            return result;
        }
        for (Map<String, Object> row : rows) {
            Map<String, Object> values = new LinkedHashMap<>();
            for (String field : fields) {
                values.put(field, row.get(field));
            }
            result.put((K) row.get(keyField), values);
        }
        return result;
    }
}
