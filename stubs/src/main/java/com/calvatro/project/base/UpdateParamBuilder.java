// Stand-in for the maker's project framework: which fields an entity update writes and matches on.
package com.calvatro.project.base;

import com.calvatro.db.mybatis.UpdateParam;

/**
 * The update writes the updateFields, or else every field of the entity that is not null
 * (less the excludeFields), on the rows that match the eqFields (id when none are given).
 */
public class UpdateParamBuilder {

    private String[] updateFields;

    private String[] excludeFields;

    private String[] eqFields;

    public UpdateParamBuilder updateFields(String... fields) {
        this.updateFields = fields;
        return this;
    }

    public UpdateParamBuilder excludeFields(String... fields) {
        this.excludeFields = fields;
        return this;
    }

    public UpdateParamBuilder eqFields(String... fields) {
        this.eqFields = fields;
        return this;
    }

    public <E> UpdateParam<E> build(E entity) {
        UpdateParam<E> param = new UpdateParam<>(entity, updateFields == null);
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
