// Stand-in for the maker's persistence framework: a generated SELECT on the mapper's table.
package com.calvatro.db.mybatis;

import java.util.Collection;

public class QueryParam<E> extends AbstractQueryFilterParam<E> {

    public QueryParam() {
    }

    public QueryParam(String... selects) {
        selects(selects);
    }

    // ---- the chained calls answer this type ----

    @Override
    public QueryParam<E> addFilter(Filter filter) {
        super.addFilter(filter);
        return this;
    }

    @Override
    public QueryParam<E> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public QueryParam<E> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public QueryParam<E> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public QueryParam<E> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public QueryParam<E> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public QueryParam<E> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public QueryParam<E> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public QueryParam<E> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public QueryParam<E> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public QueryParam<E> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public QueryParam<E> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public QueryParam<E> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public QueryParam<E> likeSuffix(String field, Object value) {
        super.likeSuffix(field, value);
        return this;
    }

    @Override
    public QueryParam<E> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public QueryParam<E> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public QueryParam<E> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public QueryParam<E> filterField(String field, Filter.Operator operator, String otherField) {
        super.filterField(field, operator, otherField);
        return this;
    }

    @Override
    public QueryParam<E> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public QueryParam<E> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public QueryParam<E> or() {
        super.or();
        return this;
    }

    @Override
    public QueryParam<E> and() {
        super.and();
        return this;
    }

    @Override
    public QueryParam<E> andBracket(Filter... filters) {
        super.andBracket(filters);
        return this;
    }

    @Override
    public QueryParam<E> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public QueryParam<E> withSkipNullValueFilter(boolean skip) {
        super.withSkipNullValueFilter(skip);
        return this;
    }

    @Override
    public QueryParam<E> selects(String... fields) {
        super.selects(fields);
        return this;
    }

    @Override
    public QueryParam<E> select(String field) {
        super.select(field);
        return this;
    }

    @Override
    public QueryParam<E> select(String field, String label) {
        super.select(field, label);
        return this;
    }

    @Override
    public QueryParam<E> distinct() {
        super.distinct();
        return this;
    }

    @Override
    public QueryParam<E> selectAll() {
        super.selectAll();
        return this;
    }

    @Override
    public QueryParam<E> excludeSelectFields(String... fields) {
        super.excludeSelectFields(fields);
        return this;
    }

    @Override
    public QueryParam<E> excludeClassFields(Class<?> type) {
        super.excludeClassFields(type);
        return this;
    }

    @Override
    public QueryParam<E> excludeClassFieldsWithExcept(Class<?> type, String... except) {
        super.excludeClassFieldsWithExcept(type, except);
        return this;
    }

    @Override
    public QueryParam<E> withSelectAsAlias() {
        super.withSelectAsAlias();
        return this;
    }

    @Override
    public QueryParam<E> alias(String field, String label) {
        super.alias(field, label);
        return this;
    }

    @Override
    public QueryParam<E> groupBy(String... fields) {
        super.groupBy(fields);
        return this;
    }

    @Override
    public QueryParam<E> asc(String... fields) {
        super.asc(fields);
        return this;
    }

    @Override
    public QueryParam<E> desc(String... fields) {
        super.desc(fields);
        return this;
    }

    @Override
    public QueryParam<E> withCustomLast(String sql) {
        super.withCustomLast(sql);
        return this;
    }

    @Override
    public QueryParam<E> withResultClass(Class<?> type) {
        super.withResultClass(type);
        return this;
    }
}
