/*
 * Links a merchant's mpId to both a warehouseId and a virtualWarehouseId, with an assignType and
 * assignValue, as a mutable serializable bean with no checks between fields.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImWarehouseMpSyncRuleDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * assignType and assignValue are set independently, so a reader may find one filled and the
     * other null.
     */
    private Integer assignType;
    private BigDecimal assignValue;
    private Long merchantId;
    private Long mpId;
    private Long virtualWarehouseId;
    /**
     * Declared with the same Long type as virtualWarehouseId, so swapping the two setters compiles
     * without complaint.
     */
    private Long warehouseId;

    public Integer getAssignType() {
        return assignType;
    }

    public void setAssignType(Integer assignType) {
        this.assignType = assignType;
    }

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
