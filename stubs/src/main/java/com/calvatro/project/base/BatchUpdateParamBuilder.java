// Stand-in for the maker's project framework: which fields a batch update writes and matches on.
package com.calvatro.project.base;

import com.calvatro.db.mybatis.BatchUpdateParam;

import java.util.List;

/**
 * The update writes the updateFields, or else every field of the entity that is not null
 * (less the excludeFields), on the rows that match the eqFields (id when none are given).
 */
public class BatchUpdateParamBuilder {

    private String[] updateFields;

    private String[] excludeFields;

    private String[] eqFields;

    public BatchUpdateParamBuilder updateFields(String... fields) {
        this.updateFields = fields;
        return this;
    }

    public BatchUpdateParamBuilder excludeFields(String... fields) {
        this.excludeFields = fields;
        return this;
    }

    public BatchUpdateParamBuilder eqFields(String... fields) {
        this.eqFields = fields;
        return this;
    }

    public <E> BatchUpdateParam<E> build(List<E> list) {
        BatchUpdateParam<E> param = new BatchUpdateParam<>(list, updateFields == null);
        if (updateFields != null) {
            param.withUpdateFields(updateFields);
        }
        if (excludeFields != null) {
            param.excludeFields(excludeFields);
        }
        param.eqField(eqFields != null ? eqFields : new String[]{"id"});
        return param;
    }
}
