/*
 * View-object base with the same isAvailable and versionNo fields as ProjectBasePO, on top of
 * BaseVO. Because versionNo carries @JsonIgnore, Jackson leaves it out of JSON output and input,
 * while isAvailable is serialized.
 */
package com.calvatro.product.model.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModelProperty;

/**
 * VO基类
 */
public class ProjectBaseVO extends BaseVO {
    private Integer isAvailable;

    @ApiModelProperty("版本")
    @JsonIgnore
    private Integer versionNo;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
