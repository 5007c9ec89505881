// Stand-in for the maker's persistence framework: a generated SELECT of an entity under an alias, with joined and EXISTS tables.
package com.calvatro.db.mybatis;

import java.util.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * E: the entity (table) class, R: the result class, K: the id type.
 */
public class EntityQueryParam<E, R, K> extends AbstractQueryFilterParam<E> {

    public enum JoinType { INNER, LEFT, EXISTS, NOT_EXISTS }

    /**
     * One joined table: right joined to left (this query when left is not given) on the field pairs.
     */
    public static class Join {

        private final EntityQueryParam<?, ?, ?> owner;

        private final JoinType type;

        private final EntityQueryParam<?, ?, ?> left;

        private final EntityQueryParam<?, ?, ?> right;

        private final List<String[]> on = new ArrayList<>();

        Join(EntityQueryParam<?, ?, ?> owner, JoinType type, EntityQueryParam<?, ?, ?> left, EntityQueryParam<?, ?, ?> right) {
            this.owner = owner;
            this.type = type;
            this.left = left;
            this.right = right;
        }

        /** leftField of the left table = rightField of the joined table. */
        public Join on(String leftField, String rightField) {
            on.add(new String[]{leftField, rightField});
            return this;
        }

        public EntityQueryParam<?, ?, ?> get() {
            return owner;
        }

        public JoinType getType() {
            return type;
        }

        public EntityQueryParam<?, ?, ?> getLeft() {
            return left;
        }

        public EntityQueryParam<?, ?, ?> getRight() {
            return right;
        }

        public List<String[]> getOn() {
            return on;
        }
    }

    private final List<Join> joins = new ArrayList<>();

    public EntityQueryParam(Class<E> entityClass) {
        this(entityClass, null);
    }

    public EntityQueryParam(Class<E> entityClass, String alias) {
        this.entityClass = entityClass;
        this.alias = alias;
    }

    @Override
    protected List<Join> joins() {
        return joins;
    }

    private Join addJoin(JoinType type, EntityQueryParam<?, ?, ?>... params) {
        EntityQueryParam<?, ?, ?> left = params.length > 1 ? params[0] : null;
        EntityQueryParam<?, ?, ?> right = params.length > 1 ? params[1] : params.length == 1 ? params[0] : null;
        Join join = new Join(this, type, left, right);
        joins.add(join);
        return join;
    }

    /** join(right) joins right to this query; join(left, right) joins right to left. */
    public Join join(EntityQueryParam<?, ?, ?>... params) {
        return addJoin(JoinType.INNER, params);
    }

    public Join leftJoin(EntityQueryParam<?, ?, ?>... params) {
        return addJoin(JoinType.LEFT, params);
    }

    /** Keeps the rows for which the given query finds a row. */
    public Join exists(EntityQueryParam<?, ?, ?>... params) {
        return addJoin(JoinType.EXISTS, params);
    }

    public Join notExists(EntityQueryParam<?, ?, ?>... params) {
        return addJoin(JoinType.NOT_EXISTS, params);
    }

    /** field IN (SELECT subField of the other query). */
    public EntityQueryParam<E, R, K> in(EntityQueryParam<?, ?, ?> query, String field, String subField) {
        addFilter(new Filter(field, Filter.Operator.IN, new Filter.SubSelect(query, subField)));
        return this;
    }

    /** Sets the alias under which this query's fields are named. */
    public EntityQueryParam<E, R, K> withPrefix(String alias) {
        this.alias = alias;
        return this;
    }

    // ---- the chained calls answer this type ----

    @Override
    public EntityQueryParam<E, R, K> addFilter(Filter filter) {
        super.addFilter(filter);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> likeSuffix(String field, Object value) {
        super.likeSuffix(field, value);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> filterField(String field, Filter.Operator operator, String otherField) {
        super.filterField(field, operator, otherField);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> or() {
        super.or();
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> and() {
        super.and();
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> andBracket(Filter... filters) {
        super.andBracket(filters);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> withSkipNullValueFilter(boolean skip) {
        super.withSkipNullValueFilter(skip);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> selects(String... fields) {
        super.selects(fields);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> select(String field) {
        super.select(field);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> select(String field, String label) {
        super.select(field, label);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> distinct() {
        super.distinct();
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> selectAll() {
        super.selectAll();
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> excludeSelectFields(String... fields) {
        super.excludeSelectFields(fields);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> excludeClassFields(Class<?> type) {
        super.excludeClassFields(type);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> excludeClassFieldsWithExcept(Class<?> type, String... except) {
        super.excludeClassFieldsWithExcept(type, except);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> withSelectAsAlias() {
        super.withSelectAsAlias();
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> alias(String field, String label) {
        super.alias(field, label);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> groupBy(String... fields) {
        super.groupBy(fields);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> asc(String... fields) {
        super.asc(fields);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> desc(String... fields) {
        super.desc(fields);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> withCustomLast(String sql) {
        super.withCustomLast(sql);
        return this;
    }

    @Override
    public EntityQueryParam<E, R, K> withResultClass(Class<?> type) {
        super.withResultClass(type);
        return this;
    }
}
