/*
 * Names an item and a warehouse, optionally with a warehouse type, for a stock lookup, with three
 * constructors covering the usual field sets.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class StockQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long itemId;
    private Long warehouseId;
    private Integer warehouseType;

    /**
     * Leaves warehouseType null, so StockQueryDTO(5L, 9L) is the same as setting itemId 5 and
     * warehouseId 9 with no type.
     */
    public StockQueryDTO(Long itemId, Long warehouseId) {
        this.itemId = itemId;
        this.warehouseId = warehouseId;
    }

    public StockQueryDTO(Long itemId, Long warehouseId, Integer warehouseType) {
        this.itemId = itemId;
        this.warehouseId = warehouseId;
        this.warehouseType = warehouseType;
    }

    /**
     * Leaves all three fields null for callers that fill them through setters.
     */
    public StockQueryDTO() {
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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
