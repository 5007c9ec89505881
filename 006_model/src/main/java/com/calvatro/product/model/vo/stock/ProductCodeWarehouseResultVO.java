/*
 * Result row pairing a product with one warehouse it is linked to. It holds the warehouse
 * identity, its type as both a number and display text, whether the link is exclusive, an
 * assignValue amount and a remark describing the link. Nothing is validated, so any field may be
 * null.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductCodeWarehouseResultVO implements Serializable {

    /**
     * 仓库编号
     */
    private String warehouseCode;

    /**
     * 仓库外部编号
     */    
    private String outWarehouseCode;

    /**
     * 仓库名称
     */
    private String warehouseName;
    /**
     * 仓库类型Desc
     */
    private String warehouseTypeStr;

    /**
     * 仓库类型:0-自有仓,1-三方仓,2-门店仓
     */
    private Integer warehouseType;

    /**
     * 仓库与药品关系：0 共享，1 专属
     */
    private Boolean isExclusive;

    /**
     * BigDecimal can hold fractional amounts, unlike the Integer assignValue in ImWarehouseVO.
     */
    private BigDecimal assignValue;

    /**
     * 仓库与药品关系描述
     */
    private String remark;

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * This display text is set separately from warehouseType, and the setters do not keep the two
     * in step.
     */
    public String getWarehouseTypeStr() {
        return warehouseTypeStr;
    }

    public void setWarehouseTypeStr(String warehouseTypeStr) {
        this.warehouseTypeStr = warehouseTypeStr;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    /**
     * The accessors are named getIsExclusive/setIsExclusive, so bean tools expose a property
     * called isExclusive. Because it is a Boolean wrapper, it can be null besides the two
     * documented states.
     */
    public Boolean getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(Boolean exclusive) {
        isExclusive = exclusive;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
