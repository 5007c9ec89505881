/*
 * Links a physical warehouse to a store and gives the value assigned to that link. It also carries
 * its own status, availability, version and deletion flags. It extends the BasePO from the shared
 * support package rather than the product model's BasePO used elsewhere in this package. It is a
 * plain bean with no constructors or logic of its own.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * <p>
 *  实体类
 * </p>
 *
 */
@ApiModel(value="ImWarehouseStoreRelation对象", description="仓库店铺关系表")
public class ImWarehouseStoreRelationPO extends BasePO {

    @ApiModelProperty(value = "实体仓库ID")
    private Long warehouseId;

    @ApiModelProperty(value = "店铺ID")
    private Long storeId;

    @ApiModelProperty(value = "分配值")
    private BigDecimal assignValue;

    /**
     * Enable/disable switch for the link, kept separate from isAvailable below. Code that filters
     * links may need to check both.
     */
    @ApiModelProperty(value = "状态，0-禁用，1-启用")
    private Integer status;

    /**
     * Availability flag that defaults to 0, meaning not available, so a new link is not usable
     * until it is set to 1.
     */
    @ApiModelProperty(value = "是否可用:默认0否;1是")
    private Integer isAvailable;

    /**
     * Declared in this class with its own accessors. The annotation says it starts at 0 and rises
     * by 1 on each update.
     */
    @ApiModelProperty(value = "版本号:默认0, 每次更新+1")
    private Integer versionNo;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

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

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
