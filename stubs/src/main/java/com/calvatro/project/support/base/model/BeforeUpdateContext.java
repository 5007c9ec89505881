// Stand-in for the maker's project framework: the before-update step of an entity.
package com.calvatro.project.support.base.model;

public class BeforeUpdateContext {

    private final Object entity;

    private String[] extraExcludeFieldsOnUpdate;

    public BeforeUpdateContext(Object entity) {
        this.entity = entity;
    }

    public Object getEntity() {
        return entity;
    }

    public String[] getExtraExcludeFieldsOnUpdate() {
        return extraExcludeFieldsOnUpdate;
    }

    public void setExtraExcludeFieldsOnUpdate(String[] extraExcludeFieldsOnUpdate) {
        this.extraExcludeFieldsOnUpdate = extraExcludeFieldsOnUpdate;
    }

    /**
     * Runs the before-update step (update user and time) on a BasePO and answers the fields that
     * the update must leave out; other objects are left as they are.
     */
    public static BeforeUpdateContext apply(Object entity) {
        BeforeUpdateContext ctx = new BeforeUpdateContext(entity);
        if (entity instanceof BasePO) {
            ((BasePO) entity).doBeforeUpdate(ctx);
        }
        return ctx;
    }
}
