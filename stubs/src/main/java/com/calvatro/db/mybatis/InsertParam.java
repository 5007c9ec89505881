// Stand-in for the maker's persistence framework: a generated INSERT of one entity.
package com.calvatro.db.mybatis;

import java.util.Arrays;
import java.util.Collections;

public class InsertParam<E> extends BatchInsertParam<E> {

    public InsertParam(E entity) {
        super(Collections.singletonList(entity));
    }

    public InsertParam<E> excludeFields(String... fields) {
        excluded.addAll(Arrays.asList(fields));
        return this;
    }
}
