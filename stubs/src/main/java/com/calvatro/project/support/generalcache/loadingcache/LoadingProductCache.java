// Stand-in for the maker's product loading cache (shared with the shop's front systems): the in-process cache groups of product data by id, which the program clears when the data changes; nothing in this program fills them.
package com.calvatro.project.support.generalcache.loadingcache;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoadingProductCache {

    private static final Map<String, Group> GROUPS = new ConcurrentHashMap<>();

    public static LoadingProductCache newLoadingCache() {
        return new LoadingProductCache();
    }

    public Group getProduct() {
        return extend("Product");
    }

    public Group getPrice() {
        return extend("Price");
    }

    public Group getCombinePrice() {
        return extend("CombinePrice");
    }

    public Group getStock() {
        return extend("Stock");
    }

    public Group getSaleArea() {
        return extend("SaleArea");
    }

    public Group getBom() {
        return extend("Bom");
    }

    /**
     * The group of the given name, created empty on first use.
     */
    public Group extend(String name) {
        return GROUPS.computeIfAbsent(name, k -> new Group());
    }

    /**
     * The cached entries of one group: id -> (field name -> value).
     */
    public static class Group {

        private final Map<Long, Map<String, Object>> entries = new ConcurrentHashMap<>();

        /**
         * Drops the cached entry of the id; with fields given, only those fields of it.
         */
        public void clear(Long id, FieldObject... fields) {
            if (id == null) {
                return;
            }
            if (fields == null || fields.length == 0) {
                entries.remove(id);
                return;
            }
            Map<String, Object> entry = entries.get(id);
            if (entry != null) {
                for (FieldObject field : fields) {
                    entry.remove(field.getName());
                }
            }
        }

        public void clear(Collection<Long> ids, FieldObject... fields) {
            if (ids != null) {
                for (Long id : ids) {
                    clear(id, fields);
                }
            }
        }
    }
}
