/*
 * Carries per-warehouse assignValue, costPrice and stockNum figures with the warehouse id and
 * type, as a mutable serializable bean without validation.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImStoreWarehouseNewDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These BigDecimal fields keep the caller's scale, so 5 and 5.00 are unequal under equals;
     * compareTo returns 0 for that pair.
     */
    private BigDecimal assignValue;
    private BigDecimal costPrice;
    /**
     * Boxed flag that stays null until set; nothing here ties it to whether costPrice is filled.
     */
    private Integer costPriceFlag;
    private BigDecimal stockNum;
    private Long warehouseId;
    private Integer warehouseType;

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Integer getCostPriceFlag() {
        return costPriceFlag;
    }

    public void setCostPriceFlag(Integer costPriceFlag) {
        this.costPriceFlag = costPriceFlag;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}
