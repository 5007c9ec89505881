/*
 * Holds a store's virtual stock figures for one product and code: the virtual quantity, the frozen
 * quantity and the available quantity, with no behaviour beyond accessors.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;

public class ImStoreVirtualStockPO extends ProjectBasePO {
    /**
     * Uses productId, where the sibling stock records use merchantProductId and itemId.
     */
    private Long  productId;
    private Long storeId;
    private String thirdProductCode;
    private BigDecimal virtualStockNum;
    private BigDecimal freezeStockNum;
    /**
     * Stored, not computed: nothing here derives it from virtualStockNum and freezeStockNum.
     * Changing either of those leaves this value as it was until it is set again.
     */
    private BigDecimal virtualAvailableStockNum;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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
}
