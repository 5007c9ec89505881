/*
 * Pairs an Integer module type with a channel code and a channel name, plus a deletion marker,
 * using plain getters and setters.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.project.support.base.model.BasePO;

public class SpecialChannelConfigPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Integer moduleType;
    /**
     * Code and name are stored separately with no link enforced between them; changing the code
     * leaves the name as it was.
     */
    private String moduleChannelCode;
    private String moduleChannelName;
    /**
     * isDeleted is an Integer here, while StoreBrandQualificationPO and
     * StoreCategoryQualificationPO hold it as a Long.
     */
    private Integer isDeleted;

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleChannelCode() {
        return moduleChannelCode;
    }

    public void setModuleChannelCode(String moduleChannelCode) {
        this.moduleChannelCode = moduleChannelCode;
    }

    public String getModuleChannelName() {
        return moduleChannelName;
    }

    public void setModuleChannelName(String moduleChannelName) {
        this.moduleChannelName = moduleChannelName;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
