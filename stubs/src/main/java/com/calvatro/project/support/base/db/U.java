// Stand-in for the maker's project framework: short name of UpdateParam.
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.UpdateParam;

import java.util.Collection;

public class U<E> extends UpdateParam<E> {

    public U(E entity) {
        super(entity);
    }

    public U(E entity, boolean updateNotNull) {
        super(entity, updateNotNull);
    }

    // ---- the chained calls answer this type ----

    @Override
    public U<E> addFilter(Filter filter) {
        super.addFilter(filter);
        return this;
    }

    @Override
    public U<E> eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public U<E> neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public U<E> gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public U<E> gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public U<E> lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public U<E> lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public U<E> in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public U<E> in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public U<E> notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public U<E> notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public U<E> like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public U<E> likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public U<E> likeSuffix(String field, Object value) {
        super.likeSuffix(field, value);
        return this;
    }

    @Override
    public U<E> bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public U<E> nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public U<E> notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public U<E> filterField(String field, Filter.Operator operator, String otherField) {
        super.filterField(field, operator, otherField);
        return this;
    }

    @Override
    public U<E> leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public U<E> rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public U<E> or() {
        super.or();
        return this;
    }

    @Override
    public U<E> and() {
        super.and();
        return this;
    }

    @Override
    public U<E> andBracket(Filter... filters) {
        super.andBracket(filters);
        return this;
    }

    @Override
    public U<E> orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public U<E> withSkipNullValueFilter(boolean skip) {
        super.withSkipNullValueFilter(skip);
        return this;
    }

    @Override
    public U<E> withUpdateFields(String... fields) {
        super.withUpdateFields(fields);
        return this;
    }

    @Override
    public U<E> excludeFields(String... fields) {
        super.excludeFields(fields);
        return this;
    }

    @Override
    public U<E> eqField(String... fields) {
        super.eqField(fields);
        return this;
    }
}
