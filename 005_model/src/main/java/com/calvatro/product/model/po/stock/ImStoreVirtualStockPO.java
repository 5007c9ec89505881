/*
 * Holds a virtual stock row for one product: product id, third-party product code, and the
 * virtual, frozen and virtual-available quantities. All members are plain accessors. No method
 * derives the available quantity from the other two, so this class does not keep the three
 * consistent. It extends ProjectBasePO rather than the BasePO used by the neighbouring stock
 * classes.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.ProjectBasePO;

import java.math.BigDecimal;

public class ImStoreVirtualStockPO extends ProjectBasePO {

    /**
     * 商品id
     */
    private Long productId;

    /**
     * 第三方商品编码
     */
    private String thirdProductCode;

    /**
     * 虚拟库存数量
     */
    private BigDecimal virtualStockNum;

    /**
     * 冻结数量
     */
    private BigDecimal freezeStockNum;

    /**
     * 虚拟可用库存数量
     */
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

    /**
     * The quantities are BigDecimal values. Compare them with compareTo, since equals also weighs
     * scale and treats 1.0 and 1.00 as different.
     */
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
