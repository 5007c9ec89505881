// Stand-in for the maker's project framework: the before-insert step of an entity.
package com.calvatro.project.support.base.model;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.util.ReflectUtil;
import com.calvatro.db.mybatis.EntityMeta;

public class BeforeInsertContext {

    private final Object entity;

    public BeforeInsertContext(Object entity) {
        this.entity = entity;
    }

    public Object getEntity() {
        return entity;
    }

    /**
     * Runs the before-insert step (id policy, create and update user and time) on a BasePO; any
     * other entity only gets an id, when it has a Long id that is not set. Either way a row whose
     * isDeleted is not set is written as not deleted, and one whose versionNo is not set as version 0.
     */
    public static void apply(Object entity) {
        EntityMeta meta = EntityMeta.of(entity.getClass());
        if (entity instanceof BasePO) {
            ((BasePO) entity).doBeforeInsert(new BeforeInsertContext(entity));
        } else if (meta.getIdType() == Long.class && meta.getValue(entity, "id") == null) {
            meta.setValue(entity, "id", DefaultIdInsertPolicy.of(entity.getClass()).nextId());
        }
        // A new row is not deleted, and at its first version.
        for (String field : new String[]{"isDeleted", "versionNo"}) {
            if (meta.hasProperty(field) && meta.getValue(entity, field) == null) {
                meta.setValue(entity, field, Convert.convert(ReflectUtil.getField(entity.getClass(), field).getType(), 0));
            }
        }
    }
}
