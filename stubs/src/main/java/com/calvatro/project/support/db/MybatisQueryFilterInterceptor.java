// Stand-in for the maker's project framework: the data permission filter of the generated queries (merchants and stores of the signed-in employee).
package com.calvatro.project.support.db;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityMeta;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.QueryFilterHook;
import com.calvatro.project.support.session.SessionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Once created, every generated query on a table with a merchantId (storeId) field keeps only
 * the rows of the signed-in employee's merchants (stores), while SessionHelper has that filter
 * on. onBefore runs before the filters are read, onAfter after; both get the query's context.
 */
public class MybatisQueryFilterInterceptor implements QueryFilterHook {

    private final Consumer<QueryFilterContext> onBefore;

    private final Consumer<QueryFilterContext> onAfter;

    /** Values the hooks keep between queries (e.g. which queries were filtered), the latest ones. */
    private final Map<String, Object> values = Collections.synchronizedMap(new LinkedHashMap<String, Object>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Object> eldest) {
            return size() > 10000;
        }
    });

    public MybatisQueryFilterInterceptor(Consumer<QueryFilterContext> onBefore, Consumer<QueryFilterContext> onAfter) {
        this.onBefore = onBefore;
        this.onAfter = onAfter;
        QueryFilterHook.Registry.set(this);
    }

    @Override
    public List<Filter> filtersOf(AbstractQueryFilterParam<?> query, EntityMeta table) {
        QueryFilterContext ctx = new QueryFilterContext(query, null);
        if (onBefore != null) {
            onBefore.accept(ctx);
        }
        List<Filter> filters = new ArrayList<>();
        try {
            if (SessionHelper.isFilterMerchantIds() && table.hasProperty("merchantId")) {
                filters.add(new Filter("merchantId", Filter.Operator.IN, SessionHelper.getMerchantIds()));
            }
            if (SessionHelper.isFilterStoreIds() && table.hasProperty("storeId")) {
                filters.add(new Filter("storeId", Filter.Operator.IN, SessionHelper.getStoreIds()));
            }
        } finally {
            if (onAfter != null) {
                onAfter.accept(ctx);
            }
        }
        return filters;
    }

    /** A query that stands inside another one. */
    public static class SubQuery {

        private final AbstractQueryFilterParam<?> mainParam;

        public SubQuery(AbstractQueryFilterParam<?> mainParam) {
            this.mainParam = mainParam;
        }

        public AbstractQueryFilterParam<?> getMainParam() {
            return mainParam;
        }
    }

    public class QueryFilterContext {

        private final AbstractQueryFilterParam<?> query;

        private final SubQuery subQuery;

        QueryFilterContext(AbstractQueryFilterParam<?> query, SubQuery subQuery) {
            this.query = query;
            this.subQuery = subQuery;
        }

        public AbstractQueryFilterParam<?> getQuery() {
            return query;
        }

        public SubQuery getSubQuery() {
            return subQuery;
        }

        public <T> T get(String key, Class<T> type) {
            return type.cast(values.get(key));
        }

        public void set(String key, Object value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }
    }
}
