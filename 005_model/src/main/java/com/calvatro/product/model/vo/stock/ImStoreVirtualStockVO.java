/*
 * Serializable bean pairing a product, by productId and thirdProductCode, with its virtual stock
 * figures: the configured amount, the frozen amount, the computed available amount and the row's
 * primary key.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImStoreVirtualStockVO implements Serializable{
    private Long productId;
    private String thirdProductCode;
    /**
     * Quantities are BigDecimal and stay null until set. Compare them with compareTo, because
     * equals also checks scale, so 5.0 and 5.00 differ.
     */
    private BigDecimal virtualStockNum;
    // 开团冻结量
    private BigDecimal freezeStockNum;
    // 数据库主键
    private Long virtualStockId;
    // 虚拟库存计算可用量
    private BigDecimal virtualAvailableStockNum;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public Long getVirtualStockId() {
        return virtualStockId;
    }

    public void setVirtualStockId(Long virtualStockId) {
        this.virtualStockId = virtualStockId;
    }
}
