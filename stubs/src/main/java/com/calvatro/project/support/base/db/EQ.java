// Stand-in for the maker's project framework: short name of EntityQueryParam.
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.EntityQueryParam;

import java.util.Collection;

public class EQ<E> extends EntityQueryParam<E, E, Object> {

    public EQ(Class<E> entityClass) {
        super(entityClass);
    }

    public EQ(Class<E> entityClass, String alias) {
        super(entityClass, alias);
    }

    // ---- the chained calls answer this type ----

    @Override
    public EQ<E> addFilter(Filter filter) {
        super.addFilter(filter);
        return this;
    }

    @Override
    public EQ<E> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public EQ<E> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public EQ<E> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public EQ<E> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public EQ<E> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public EQ<E> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public EQ<E> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public EQ<E> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public EQ<E> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public EQ<E> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public EQ<E> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public EQ<E> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public EQ<E> likeSuffix(String field, Object value) {
        super.likeSuffix(field, value);
        return this;
    }

    @Override
    public EQ<E> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public EQ<E> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public EQ<E> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public EQ<E> filterField(String field, Filter.Operator operator, String otherField) {
        super.filterField(field, operator, otherField);
        return this;
    }

    @Override
    public EQ<E> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public EQ<E> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public EQ<E> or() {
        super.or();
        return this;
    }

    @Override
    public EQ<E> and() {
        super.and();
        return this;
    }

    @Override
    public EQ<E> andBracket(Filter... filters) {
        super.andBracket(filters);
        return this;
    }

    @Override
    public EQ<E> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public EQ<E> withSkipNullValueFilter(boolean skip) {
        super.withSkipNullValueFilter(skip);
        return this;
    }

    @Override
    public EQ<E> selects(String... fields) {
        super.selects(fields);
        return this;
    }

    @Override
    public EQ<E> select(String field) {
        super.select(field);
        return this;
    }

    @Override
    public EQ<E> select(String field, String label) {
        super.select(field, label);
        return this;
    }

    @Override
    public EQ<E> distinct() {
        super.distinct();
        return this;
    }

    @Override
    public EQ<E> selectAll() {
        super.selectAll();
        return this;
    }

    @Override
    public EQ<E> excludeSelectFields(String... fields) {
        super.excludeSelectFields(fields);
        return this;
    }

    @Override
    public EQ<E> excludeClassFields(Class<?> type) {
        super.excludeClassFields(type);
        return this;
    }

    @Override
    public EQ<E> excludeClassFieldsWithExcept(Class<?> type, String... except) {
        super.excludeClassFieldsWithExcept(type, except);
        return this;
    }

    @Override
    public EQ<E> withSelectAsAlias() {
        super.withSelectAsAlias();
        return this;
    }

    @Override
    public EQ<E> alias(String field, String label) {
        super.alias(field, label);
        return this;
    }

    @Override
    public EQ<E> groupBy(String... fields) {
        super.groupBy(fields);
        return this;
    }

    @Override
    public EQ<E> asc(String... fields) {
        super.asc(fields);
        return this;
    }

    @Override
    public EQ<E> desc(String... fields) {
        super.desc(fields);
        return this;
    }

    @Override
    public EQ<E> withCustomLast(String sql) {
        super.withCustomLast(sql);
        return this;
    }

    @Override
    public EQ<E> withResultClass(Class<?> type) {
        super.withResultClass(type);
        return this;
    }

    @Override
    public EQ<E> in(EntityQueryParam<?, ?, ?> query, String field, String subField) {
        super.in(query, field, subField);
        return this;
    }

    @Override
    public EQ<E> withPrefix(String alias) {
        super.withPrefix(alias);
        return this;
    }
}
