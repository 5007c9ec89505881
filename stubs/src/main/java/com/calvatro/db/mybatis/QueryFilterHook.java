// Stand-in for the maker's persistence framework: extra conditions that the program adds to every generated query (data permissions).
package com.calvatro.db.mybatis;

import java.util.List;

public interface QueryFilterHook {

    /** The conditions to add to the query on the table; asked once a query. */
    List<Filter> filtersOf(AbstractQueryFilterParam<?> query, EntityMeta table);

    final class Registry {

        private static volatile QueryFilterHook hook;

        private Registry() {
        }

        public static void set(QueryFilterHook queryFilterHook) {
            hook = queryFilterHook;
        }

        static QueryFilterHook get() {
            return hook;
        }
    }
}
