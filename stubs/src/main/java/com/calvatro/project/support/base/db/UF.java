// Stand-in for the maker's project framework: short name of UpdateFieldParam.
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.Filter;
import com.calvatro.db.mybatis.UpdateFieldParam;

import java.util.Collection;

public class UF extends UpdateFieldParam {

    public UF() {
    }

    public UF(String field, Object value, Object... more) {
        super(field, value, more);
    }

    // ---- the chained calls answer this type ----

    @Override
    public UF addFilter(Filter filter) {
        super.addFilter(filter);
        return this;
    }

    @Override
    public UF eq(String field, Object value) {
        super.eq(field, value);
        return this;
    }

    @Override
    public UF neq(String field, Object value) {
        super.neq(field, value);
        return this;
    }

    @Override
    public UF gt(String field, Object value) {
        super.gt(field, value);
        return this;
    }

    @Override
    public UF gte(String field, Object value) {
        super.gte(field, value);
        return this;
    }

    @Override
    public UF lt(String field, Object value) {
        super.lt(field, value);
        return this;
    }

    @Override
    public UF lte(String field, Object value) {
        super.lte(field, value);
        return this;
    }

    @Override
    public UF in(String field, Collection<?> values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UF in(String field, Object... values) {
        super.in(field, values);
        return this;
    }

    @Override
    public UF notIn(String field, Collection<?> values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UF notIn(String field, Object... values) {
        super.notIn(field, values);
        return this;
    }

    @Override
    public UF like(String field, Object value) {
        super.like(field, value);
        return this;
    }

    @Override
    public UF likePrefix(String field, Object value) {
        super.likePrefix(field, value);
        return this;
    }

    @Override
    public UF likeSuffix(String field, Object value) {
        super.likeSuffix(field, value);
        return this;
    }

    @Override
    public UF bt(String field, Object from, Object to) {
        super.bt(field, from, to);
        return this;
    }

    @Override
    public UF nvl(String field) {
        super.nvl(field);
        return this;
    }

    @Override
    public UF notNvl(String field) {
        super.notNvl(field);
        return this;
    }

    @Override
    public UF filterField(String field, Filter.Operator operator, String otherField) {
        super.filterField(field, operator, otherField);
        return this;
    }

    @Override
    public UF leftBracket() {
        super.leftBracket();
        return this;
    }

    @Override
    public UF rightBracket() {
        super.rightBracket();
        return this;
    }

    @Override
    public UF or() {
        super.or();
        return this;
    }

    @Override
    public UF and() {
        super.and();
        return this;
    }

    @Override
    public UF andBracket(Filter... filters) {
        super.andBracket(filters);
        return this;
    }

    @Override
    public UF orBracket(Filter... filters) {
        super.orBracket(filters);
        return this;
    }

    @Override
    public UF withSkipNullValueFilter(boolean skip) {
        super.withSkipNullValueFilter(skip);
        return this;
    }

    @Override
    public UF update(String field, Object value) {
        super.update(field, value);
        return this;
    }

    @Override
    public UF addSqlValue(String field, String sql) {
        super.addSqlValue(field, sql);
        return this;
    }
}
