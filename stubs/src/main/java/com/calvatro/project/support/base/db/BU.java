// Stand-in for the maker's project framework: short name of BatchUpdateParam.
package com.calvatro.project.support.base.db;

import com.calvatro.db.mybatis.BatchUpdateParam;

import java.util.List;

public class BU<E> extends BatchUpdateParam<E> {

    public BU(List<E> list) {
        super(list);
    }

    public BU(List<E> list, String... updateFields) {
        super(list);
        withUpdateFields(updateFields);
    }

    @Override
    public BU<E> withUpdateFields(String... fields) {
        super.withUpdateFields(fields);
        return this;
    }

    @Override
    public BU<E> excludeFields(String... fields) {
        super.excludeFields(fields);
        return this;
    }

    @Override
    public BU<E> eqField(String... fields) {
        super.eqField(fields);
        return this;
    }
}
