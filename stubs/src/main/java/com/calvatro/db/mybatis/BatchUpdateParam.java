// Stand-in for the maker's persistence framework: a generated UPDATE for each entity of a list.
package com.calvatro.db.mybatis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each entity is written as an UpdateParam with the same fields and eqFields (id when none).
 */
public class BatchUpdateParam<E> {

    private final List<E> list;

    private final boolean updateNotNull;

    private String[] updateFields;

    private String[] excludeFields;

    private final List<String> eqFields = new ArrayList<>();

    public BatchUpdateParam(List<E> list) {
        this(list, false);
    }

    public BatchUpdateParam(List<E> list, boolean updateNotNull) {
        this.list = list;
        this.updateNotNull = updateNotNull;
    }

    public BatchUpdateParam<E> withUpdateFields(String... fields) {
        this.updateFields = fields;
        return this;
    }

    public BatchUpdateParam<E> excludeFields(String... fields) {
        this.excludeFields = fields;
        return this;
    }

    public BatchUpdateParam<E> eqField(String... fields) {
        eqFields.addAll(Arrays.asList(fields));
        return this;
    }

    public List<UpdateParam<E>> toUpdateParams() {
        List<UpdateParam<E>> params = new ArrayList<>();
        if (list == null) {
            return params;
        }
        for (E e : list) {
            UpdateParam<E> p = new UpdateParam<>(e, updateNotNull);
            if (updateFields != null) {
                p.withUpdateFields(updateFields);
            }
            if (excludeFields != null) {
                p.excludeFields(excludeFields);
            }
            p.eqField(eqFields.isEmpty() ? new String[]{"id"} : eqFields.toArray(new String[0]));
            params.add(p);
        }
        return params;
    }
}
