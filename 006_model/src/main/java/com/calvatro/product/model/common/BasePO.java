package com.calvatro.product.model.common;

public class BasePO extends com.calvatro.project.support.base.model.BasePO {
    private static final long serialVersionUID = 1L;

    private Integer isAvailable;
    private Long isDeleted;
    private Integer versionNo;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted == null ? null : isDeleted.longValue();
    }
}
