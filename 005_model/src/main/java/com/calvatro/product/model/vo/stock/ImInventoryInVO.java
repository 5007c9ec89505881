/*
 * Pairs an inventory quantity with the merchant, store and warehouse ids and the mpId it applies
 * to, as a serializable bean with plain accessors.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImInventoryInVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored exactly as given, including negative values or null; 10 and 10.0 are equal by
     * compareTo but not by equals.
     */
    private BigDecimal inventoryStockNum;
    private Long merchantId;
    private Long mpId;
    private Long storeId;
    private Long warehouseId;

    public BigDecimal getInventoryStockNum() {
        return inventoryStockNum;
    }

    public void setInventoryStockNum(BigDecimal inventoryStockNum) {
        this.inventoryStockNum = inventoryStockNum;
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
