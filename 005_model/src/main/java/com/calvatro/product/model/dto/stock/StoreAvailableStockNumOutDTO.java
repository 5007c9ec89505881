/*
 * Holds a store's virtual available stock for one item with item, merchant, merchantProductId,
 * store and warehouse ids, and carries no names or codes.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreAvailableStockNumOutDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long itemId;
    private Long merchantId;
    /**
     * Uses merchantProductId where StoreAvailableStockNumDTO uses productId, so copying between
     * the two needs that field mapped by hand; a copy by matching property names would skip it.
     */
    private Long merchantProductId;
    private Long storeId;
    /**
     * Null until set; passing it to BigDecimal.add while null throws NullPointerException.
     */
    private BigDecimal virtualAvailableStockNum;
    private Long warehouseId;

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
