// Stand-in for the maker's project framework: the before-insert step of an entity.
package com.calvatro.project.support.base.model;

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
     * other entity only gets an id, when it has a Long id that is not set.
     */
    public static void apply(Object entity) {
        if (entity instanceof BasePO) {
            ((BasePO) entity).doBeforeInsert(new BeforeInsertContext(entity));
            return;
        }
        EntityMeta meta = EntityMeta.of(entity.getClass());
        if (meta.getIdType() == Long.class && meta.getValue(entity, "id") == null) {
            meta.setValue(entity, "id", DefaultIdInsertPolicy.of(entity.getClass()).nextId());
        }
    }
}
