/*
 * Carries a batch picture import request: an Integer task type and a set of store ids, each
 * guarded by a Bean Validation annotation that only takes effect once a validator runs on the
 * object.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Set;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * @description: 批量导入图片类型
 */
@ApiModel("批量导入图片类型")
public class BatchImportPictureReq implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("批量导入图片任务类型 1-店铺商品图片导入")
    @NotNull(message = "批量导入图片任务类型不能为空")
    private Integer type;

    @ApiModelProperty("店铺id")
    @NotEmpty(message = "店铺id不能为空")
    private Set<Long> storeIds;

    /**
     * 批量导入图片任务类型
     *
     * @return 批量导入图片任务类型
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * 店铺id
     *
     * @return 店铺id
     */
    public Set<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(Set<Long> storeIds) {
        this.storeIds = storeIds;
    }
}
