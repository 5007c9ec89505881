/*
 * Pairs a store product id with a stock change that may be positive or negative, as the field note
 * allows.
 */
package com.calvatro.product.model.vo.stock;

import java.math.BigDecimal;

public class UpdateStoreProductStockDTO {
    /**
     * Plain holder with no factory and no checks; both fields start null.
     */
    private Long storeProductId;
    /**
     * 要更新的库存，加减都可以
     */
    private BigDecimal stock;

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }
}
