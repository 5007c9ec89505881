// Stand-in for the maker's project framework: the filters of a list request (field name -> value).
package com.calvatro.project.query;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class QueryArgs implements Serializable {

    private Map<String, Object> filters = new HashMap<>();

    /** Names of the related data that the caller wants joined into the result. */
    private Set<String> joinFields = new HashSet<>();

    /** The one builder of these filters, so that what a caller sets on it holds for the query. */
    private transient QueryParamBuilder converter;

    public Map<String, Object> getFilters() {
        return filters;
    }

    public void setFilters(Map<String, Object> filters) {
        this.filters = filters == null ? new HashMap<>() : filters;
    }

    public Set<String> getJoinFields() {
        return joinFields;
    }

    public void setJoinFields(Set<String> joinFields) {
        this.joinFields = joinFields == null ? new HashSet<>() : joinFields;
    }

    /** The filter's value. */
    public Object get(String key) {
        return filters.get(key);
    }

    /** The filter's value converted to the type. */
    public <T> T get(String key, Class<T> type) {
        return cn.hutool.core.convert.Convert.convert(type, filters.get(key));
    }

    /** A filter is there when its value is neither null nor blank. */
    public boolean hasFilter(String key) {
        Object value = filters.get(key);
        return value != null && !(value instanceof CharSequence && value.toString().trim().isEmpty());
    }

    public QueryArgs with(String key, Object value) {
        filters.put(key, value);
        return this;
    }

    public QueryArgs withJoinFields(String... fields) {
        joinFields.addAll(Arrays.asList(fields));
        return this;
    }

    public boolean hasJoinField(String field) {
        return joinFields.contains(field);
    }

    /** The builder of query params from these filters (only the given keys when some are given). */
    public QueryParamBuilder getConverter(String... includeKeys) {
        if (converter == null) {
            converter = new QueryParamBuilder(this);
        }
        if (includeKeys != null && includeKeys.length > 0) {
            converter.withIncludeKeys(includeKeys);
        }
        return converter;
    }
}
