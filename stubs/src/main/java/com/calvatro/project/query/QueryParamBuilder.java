// Stand-in for the maker's project framework: turns the filters of a request into the conditions of a query param.
package com.calvatro.project.query;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityMeta;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.Filter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * For each filter key that is taken (all, or the include keys) and has a value (not null, not
 * blank, not an empty collection): a collection or array gives IN, a like key gives LIKE %value%,
 * a key startX / endX gives X >= / X <= value (for a date-end key a bare date reaches to the end
 * of that day) unless the entity has a field startX and none X, any other key gives =. rename
 * maps a key to the entity's field; withFilterConfig sets the operator of a key.
 */
public class QueryParamBuilder {

    private final QueryArgs args;

    private Set<String> includeKeys = new LinkedHashSet<>();

    private final Set<String> likeKeys = new HashSet<>();

    private final List<String> dateEndSuffixes = new ArrayList<>();

    private final Map<String, String> renames = new HashMap<>();

    private final Map<String, Filter.Operator> operators = new HashMap<>();

    private boolean emptyFilterToNull;

    public QueryParamBuilder(QueryArgs args, String... includeKeys) {
        this.args = args;
        if (includeKeys != null) {
            this.includeKeys.addAll(Arrays.asList(includeKeys));
        }
    }

    public QueryParamBuilder withIncludeKeys(String... keys) {
        this.includeKeys = new LinkedHashSet<>(Arrays.asList(keys));
        return this;
    }

    public QueryParamBuilder withLikeKeys(String... keys) {
        likeKeys.addAll(Arrays.asList(keys));
        return this;
    }

    /** Keys ending with one of the suffixes are dates, whose end bound covers the whole day. */
    public QueryParamBuilder withDateEndKeys(String... suffixes) {
        dateEndSuffixes.addAll(Arrays.asList(suffixes));
        return this;
    }

    public QueryParamBuilder rename(String key, String field) {
        renames.put(key, field);
        return this;
    }

    public QueryParamBuilder withFilterConfig(String key, Filter.Operator operator) {
        operators.put(key, operator);
        return this;
    }

    /** buildParam answers null when no filter applies. */
    public QueryParamBuilder withEmptyFilterToNull() {
        this.emptyFilterToNull = true;
        return this;
    }

    public <E> EntityQueryParam<E, E, Object> buildEntityQueryParam(Class<E> type, String alias) {
        return buildParam(new EntityQueryParam<>(type, alias));
    }

    public <P extends AbstractQueryFilterParam<?>> P buildParam(P param) {
        Map<String, Object> filters = args == null ? new HashMap<>() : args.getFilters();
        EntityMeta meta = param.getEntityClass() == null ? null : EntityMeta.of(param.getEntityClass());
        Collection<String> keys = includeKeys.isEmpty() ? filters.keySet() : includeKeys;
        boolean added = false;
        for (String key : keys) {
            Object value = filters.get(key);
            if (isEmpty(value)) {
                continue;
            }
            String field = renames.getOrDefault(key, key);
            Filter.Operator op = operators.get(key);
            if (value.getClass().isArray() || value instanceof Collection) {
                List<Object> values = toList(value);
                param.addFilter(new Filter(field, op == Filter.Operator.NOTIN ? op : Filter.Operator.IN, values));
            } else if (op != null) {
                param.addFilter(new Filter(field, op, op == Filter.Operator.LIKE ? "%" + value + "%" : value));
            } else if (likeKeys.contains(key)) {
                param.like(field, value);
            } else if (!renames.containsKey(key) && rangeField(key) != null
                    && (meta == null || meta.hasProperty(rangeField(key)) || !meta.hasProperty(key))) {
                String target = rangeField(key);
                if (key.startsWith("start")) {
                    param.gte(target, value);
                } else {
                    param.lte(target, isDateEnd(key) ? dayEnd(value) : value);
                }
            } else {
                param.eq(field, value);
            }
            added = true;
        }
        return !added && emptyFilterToNull ? null : param;
    }

    private static String rangeField(String key) {
        for (String prefix : new String[]{"start", "end"}) {
            if (key.length() > prefix.length() && key.startsWith(prefix) && Character.isUpperCase(key.charAt(prefix.length()))) {
                return Character.toLowerCase(key.charAt(prefix.length())) + key.substring(prefix.length() + 1);
            }
        }
        return null;
    }

    private boolean isDateEnd(String key) {
        for (String suffix : dateEndSuffixes) {
            if (key.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private static Object dayEnd(Object value) {
        if (value instanceof String && ((String) value).trim().length() == 10) {
            return ((String) value).trim() + " 23:59:59";
        }
        return value;
    }

    private static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        return value.getClass().isArray() && Array.getLength(value) == 0;
    }

    private static List<Object> toList(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        }
        return list;
    }
}
