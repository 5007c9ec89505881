/*
 * Subclass of ProjectBasePO that adds a nullable isDeleted typed Integer, unlike the Long one in
 * BasePO.
 */
package com.calvatro.product.model.common;

public class ProjectExtPO extends ProjectBasePO {
    private static final long serialVersionUID = 1L;

    private Integer isDeleted;

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
