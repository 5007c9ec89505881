/*
 * Ties a virtual stock amount to the real stock record and the virtual stock record it relates to,
 * for one product, merchant product and merchant. Only ids and the quantity are held, with plain
 * accessors and no checks.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

public class ImVirtualWarehouseStockDetailPO extends BasePO {

    private static final long serialVersionUID = 410989577965941532L;

    private Long realStockId;
    private Long productId;
    private Long merchantProductId;
    private BigDecimal virtualStockNum;
    /**
     * Both real and virtual stock are referenced by id, so this row links the two without holding
     * either object.
     */
    private Long virtualStockId;

    private Long merchantId;

    public Long getRealStockId() {
        return realStockId;
    }

    public void setRealStockId(Long realStockId) {
        this.realStockId = realStockId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    /**
     * Stored as given, and nothing compares it with real stock.
     */
    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public Long getVirtualStockId() {
        return virtualStockId;
    }

    public void setVirtualStockId(Long virtualStockId) {
        this.virtualStockId = virtualStockId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
