// Stand-in for the maker's persistence framework: the conditions of a generated statement.
package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Conditions are joined by AND unless or() stands between them; leftBracket()/rightBracket() group
 * them. Values go to the statement as parameters (#{sqlParams.pN}).
 */
public abstract class AbstractFilterParam<E> {

    enum Token { LEFT, RIGHT, OR, AND }

    /** Filter or Token, in the order the caller gave them. */
    protected final List<Object> conditions = new ArrayList<>();

    protected Class<?> entityClass;

    private boolean skipNullValueFilter;

    private Map<String, Object> sqlParams;

    public Class<?> getEntityClass() {
        return entityClass;
    }

    public Map<String, Object> getSqlParams() {
        return sqlParams;
    }

    protected SqlContext newSqlContext() {
        SqlContext ctx = new SqlContext("sqlParams");
        sqlParams = ctx.getValues();
        return ctx;
    }

    public List<Filter> getFilters() {
        List<Filter> list = new ArrayList<>();
        for (Object o : conditions) {
            if (o instanceof Filter) {
                list.add((Filter) o);
            }
        }
        return list;
    }

    public List<Filter> getFiltersByField(String field) {
        List<Filter> list = new ArrayList<>();
        String column = EntityMeta.snake(field);
        for (Filter f : getFilters()) {
            if (field.equals(f.getLeft()) || column.equals(EntityMeta.snake(f.getLeft()))) {
                list.add(f);
            }
        }
        return list;
    }

    public AbstractFilterParam<E> addFilter(Filter filter) {
        conditions.add(filter);
        return this;
    }

    public AbstractFilterParam<E> eq(String field, Object value) {
        return addFilter(new Filter(field, Filter.Operator.EQ, value));
    }

    public AbstractFilterParam<E> neq(String field, Object value) {
        return addFilter(new Filter(field, Filter.Operator.NEQ, value));
    }

    public AbstractFilterParam<E> gt(String field, Object value) {
        return addFilter(new Filter(field, Filter.Operator.GT, value));
    }

    public AbstractFilterParam<E> gte(String field, Object value) {
        return addFilter(new Filter(field, Filter.Operator.GTE, value));
    }

    public AbstractFilterParam<E> lt(String field, Object value) {
        return addFilter(new Filter(field, Filter.Operator.LT, value));
    }

    public AbstractFilterParam<E> lte(String field, Object value) {
        return addFilter(new Filter(field, Filter.Operator.LTE, value));
    }

    public AbstractFilterParam<E> in(String field, Collection<?> values) {
        return addFilter(new Filter(field, Filter.Operator.IN, values));
    }

    public AbstractFilterParam<E> in(String field, Object... values) {
        return addFilter(new Filter(field, Filter.Operator.IN, values == null ? null : Arrays.asList(values)));
    }

    public AbstractFilterParam<E> notIn(String field, Collection<?> values) {
        return addFilter(new Filter(field, Filter.Operator.NOTIN, values));
    }

    public AbstractFilterParam<E> notIn(String field, Object... values) {
        return addFilter(new Filter(field, Filter.Operator.NOTIN, values == null ? null : Arrays.asList(values)));
    }

    /** field contains value. */
    public AbstractFilterParam<E> like(String field, Object value) {
        return addFilter(new Filter(field, Filter.Operator.LIKE, value == null ? null : "%" + value + "%"));
    }

    /** field starts with value. */
    public AbstractFilterParam<E> likePrefix(String field, Object value) {
        return addFilter(new Filter(field, Filter.Operator.LIKE, value == null ? null : value + "%"));
    }

    /** field ends with value. */
    public AbstractFilterParam<E> likeSuffix(String field, Object value) {
        return addFilter(new Filter(field, Filter.Operator.LIKE, value == null ? null : "%" + value));
    }

    /** from <= field <= to. */
    public AbstractFilterParam<E> bt(String field, Object from, Object to) {
        return addFilter(new Filter(field, Filter.Operator.BT, new Object[]{from, to}));
    }

    public AbstractFilterParam<E> nvl(String field) {
        return addFilter(new Filter(field, Filter.Operator.NVL, null));
    }

    public AbstractFilterParam<E> notNvl(String field) {
        return addFilter(new Filter(field, Filter.Operator.NOTNVL, null));
    }

    /** Compares the column of field with the column of otherField. */
    public AbstractFilterParam<E> filterField(String field, Filter.Operator operator, String otherField) {
        return addFilter(new Filter(field, operator, otherField, true));
    }

    public AbstractFilterParam<E> leftBracket() {
        conditions.add(Token.LEFT);
        return this;
    }

    public AbstractFilterParam<E> rightBracket() {
        conditions.add(Token.RIGHT);
        return this;
    }

    public AbstractFilterParam<E> or() {
        conditions.add(Token.OR);
        return this;
    }

    public AbstractFilterParam<E> and() {
        conditions.add(Token.AND);
        return this;
    }

    /** (f1 AND f2 ...) */
    public AbstractFilterParam<E> andBracket(Filter... filters) {
        return bracket(Token.AND, filters);
    }

    /** (f1 OR f2 ...) */
    public AbstractFilterParam<E> orBracket(Filter... filters) {
        return bracket(Token.OR, filters);
    }

    private AbstractFilterParam<E> bracket(Token joiner, Filter... filters) {
        conditions.add(Token.LEFT);
        for (int i = 0; i < filters.length; i++) {
            if (i > 0) {
                conditions.add(joiner);
            }
            conditions.add(filters[i]);
        }
        conditions.add(Token.RIGHT);
        return this;
    }

    /** With true, conditions whose value is null are left out. */
    public AbstractFilterParam<E> withSkipNullValueFilter(boolean skip) {
        this.skipNullValueFilter = skip;
        return this;
    }

    public boolean isSkipNullValueFilter() {
        return skipNullValueFilter;
    }

    /**
     * The SQL of the conditions (without WHERE), or "" when there are none.
     */
    public String renderConditions(SqlContext ctx, EntityMeta meta, String alias) {
        return render(conditions, 0, conditions.size(), ctx, meta, alias);
    }

    private String render(List<Object> items, int from, int to, SqlContext ctx, EntityMeta meta, String alias) {
        StringBuilder sb = new StringBuilder();
        String joiner = null;
        int i = from;
        while (i < to) {
            Object item = items.get(i);
            String piece = null;
            if (item == Token.OR || item == Token.AND) {
                joiner = item == Token.OR ? " OR " : " AND ";
                i++;
                continue;
            } else if (item == Token.LEFT) {
                int depth = 1;
                int j = i + 1;
                while (j < to && depth > 0) {
                    if (items.get(j) == Token.LEFT) {
                        depth++;
                    } else if (items.get(j) == Token.RIGHT) {
                        depth--;
                    }
                    j++;
                }
                int end = depth == 0 ? j - 1 : to;
                String inner = render(items, i + 1, end, ctx, meta, alias);
                piece = inner.isEmpty() ? null : "(" + inner + ")";
                i = depth == 0 ? j : to;
            } else if (item == Token.RIGHT) {
                i++;
                continue;
            } else {
                Filter f = (Filter) item;
                if (!(skipNullValueFilter && f.hasNullValue())) {
                    StringBuilder one = new StringBuilder();
                    f.render(ctx, meta, alias, one);
                    piece = one.toString();
                }
                i++;
            }
            if (piece != null) {
                if (sb.length() > 0) {
                    sb.append(joiner == null ? " AND " : joiner);
                }
                sb.append(piece);
                joiner = null;
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this)) + conditions;
    }
}
