/*
 * Extends a product record with the store-level values kept in the cache: saleability, three
 * prices and a virtual-channel stock record. Its getters and setters only store and return these
 * fields.
 */
package com.calvatro.product.business.newCache.vo;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreProductInfoCacheVO extends ProductPO implements Serializable {

    private Integer canSale;

    /**
     * The three prices are BigDecimal amounts, and each stays null until it is set.
     */
    private BigDecimal salePrice;

    private BigDecimal constPrice;

    private BigDecimal referenceSettlementPrice;

    /**
     * Stock record for a virtual channel, kept whole rather than reduced to a number.
     */
    private ImVirtualChannelStockPO imVirtualChannelStockPO;

    /**
     * Overrides the inherited accessors so that, on this type, canSale is read from and written to
     * this class's own field.
     */
    @Override
    public Integer getCanSale() {
        return canSale;
    }

    @Override
    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getConstPrice() {
        return constPrice;
    }

    public void setConstPrice(BigDecimal constPrice) {
        this.constPrice = constPrice;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    public ImVirtualChannelStockPO getImVirtualChannelStockPO() {
        return imVirtualChannelStockPO;
    }

    public void setImVirtualChannelStockPO(ImVirtualChannelStockPO imVirtualChannelStockPO) {
        this.imVirtualChannelStockPO = imVirtualChannelStockPO;
    }
}
