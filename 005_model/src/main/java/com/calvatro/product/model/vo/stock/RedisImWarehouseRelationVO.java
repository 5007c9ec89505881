/*
 * Serializable bean linking a storeId and a warehouseId with a BigDecimal assignValue, through
 * plain accessors.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class RedisImWarehouseRelationVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * assignValue is a BigDecimal, whose equals also compares scale: 1 and 1.0 are not equal,
     * while compareTo returns 0, so use compareTo when matching amounts.
     */
    private BigDecimal assignValue;
    private Long storeId;
    private Long warehouseId;

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
