/*
 * Holds a name, a description and two separate Integer deletion markers, deleteStatus and
 * isDeleted, on top of ProjectBasePO.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

public class SkuDictPO extends ProjectBasePO {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;
    /**
     * deleteStatus and isDeleted are independent fields; setting one never updates the other, so
     * code that reads both must keep them in step itself.
     */
    private Integer deleteStatus;
    private Integer isDeleted;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
