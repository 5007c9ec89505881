/*
 * Serializable pair of a storeStockId and a stockNum that can be built in one call or filled by
 * setters.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockUpdateVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal stockNum;
    private Long storeStockId;

    /**
     * Arguments come id first, then quantity; because Long and BigDecimal differ, swapping them
     * fails to compile.
     */
    public StockUpdateVO(Long storeStockId, BigDecimal stockNum) {
        this.storeStockId = storeStockId;
        this.stockNum = stockNum;
    }

    /**
     * Declaring the two-argument constructor removes Java's implicit default one, so this empty
     * constructor keeps new StockUpdateVO() available.
     */
    public StockUpdateVO() {
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getStoreStockId() {
        return storeStockId;
    }

    public void setStoreStockId(Long storeStockId) {
        this.storeStockId = storeStockId;
    }
}
