// Stand-in for the maker's project framework: short name of QueryParam.
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.QueryParam;

import java.util.Collection;

public class Q<E> extends QueryParam<E> {

    public Q() {
    }

    public Q(String... selects) {
        super(selects);
    }

    // ---- the chained calls answer this type ----

    @Override
    public Q<E> addFilter(Filter filter) {
        super.addFilter(filter);
        return this;
    }

    @Override
    public Q<E> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public Q<E> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public Q<E> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public Q<E> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public Q<E> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public Q<E> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public Q<E> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public Q<E> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public Q<E> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public Q<E> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public Q<E> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public Q<E> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public Q<E> likeSuffix(String field, Object value) {
        super.likeSuffix(field, value);
        return this;
    }

    @Override
    public Q<E> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public Q<E> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public Q<E> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public Q<E> filterField(String field, Filter.Operator operator, String otherField) {
        super.filterField(field, operator, otherField);
        return this;
    }

    @Override
    public Q<E> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public Q<E> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public Q<E> or() {
        super.or();
        return this;
    }

    @Override
    public Q<E> and() {
        super.and();
        return this;
    }

    @Override
    public Q<E> andBracket(Filter... filters) {
        super.andBracket(filters);
        return this;
    }

    @Override
    public Q<E> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public Q<E> withSkipNullValueFilter(boolean skip) {
        super.withSkipNullValueFilter(skip);
        return this;
    }

    @Override
    public Q<E> selects(String... fields) {
        super.selects(fields);
        return this;
    }

    @Override
    public Q<E> select(String field) {
        super.select(field);
        return this;
    }

    @Override
    public Q<E> select(String field, String label) {
        super.select(field, label);
        return this;
    }

    @Override
    public Q<E> distinct() {
        super.distinct();
        return this;
    }

    @Override
    public Q<E> selectAll() {
        super.selectAll();
        return this;
    }

    @Override
    public Q<E> excludeSelectFields(String... fields) {
        super.excludeSelectFields(fields);
        return this;
    }

    @Override
    public Q<E> excludeClassFields(Class<?> type) {
        super.excludeClassFields(type);
        return this;
    }

    @Override
    public Q<E> excludeClassFieldsWithExcept(Class<?> type, String... except) {
        super.excludeClassFieldsWithExcept(type, except);
        return this;
    }

    @Override
    public Q<E> withSelectAsAlias() {
        super.withSelectAsAlias();
        return this;
    }

    @Override
    public Q<E> alias(String field, String label) {
        super.alias(field, label);
        return this;
    }

    @Override
    public Q<E> groupBy(String... fields) {
        super.groupBy(fields);
        return this;
    }

    @Override
    public Q<E> asc(String... fields) {
        super.asc(fields);
        return this;
    }

    @Override
    public Q<E> desc(String... fields) {
        super.desc(fields);
        return this;
    }

    @Override
    public Q<E> withCustomLast(String sql) {
        super.withCustomLast(sql);
        return this;
    }

    @Override
    public Q<E> withResultClass(Class<?> type) {
        super.withResultClass(type);
        return this;
    }
}
