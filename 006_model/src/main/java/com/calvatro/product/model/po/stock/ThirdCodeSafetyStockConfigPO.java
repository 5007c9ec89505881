/*
 * Sets a safety stock quantity for one shipping code in one warehouse. It also has an on/off
 * status, a free-text remark and a deletion flag. It is a plain bean with no behaviour beyond
 * accessors.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * @Descrption 发货编码安全库存配置
 **/
@ApiModel(value = "ThirdCodeSafetyStockConfigPO", description = "发货码安全库存配置")
public class ThirdCodeSafetyStockConfigPO extends ProjectBasePO {

    @ApiModelProperty(value = "仓库id")
    private Long warehouseId;

    /**
     * Shipping code that, together with warehouseId, identifies what this safety level applies to.
     */
    @ApiModelProperty(value = "发货码")
    private String thirdProductCode;

    /**
     * Safety quantity as a BigDecimal, so fractional amounts can be stored.
     */
    @ApiModelProperty(value = "安全库存数量")
    private BigDecimal safetyStockNum;

    @ApiModelProperty(value = "状态:0-停用;1-启用 （默认启用）")
    private Integer status;

    @ApiModelProperty(value = "备注")
    private String comment;
    /**
     * Typed Long here, while the deletion flags on the other stock beans in this package are
     * Integer, so callers must compare it as a Long.
     */
    private Long isDeleted;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }
}
