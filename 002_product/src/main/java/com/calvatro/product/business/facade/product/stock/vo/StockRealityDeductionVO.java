/*
 * Data holder for one stock deduction entry: a merchant product, a warehouse, a quantity and the
 * bill it comes from, plus a messageId. It has no logic or checks, so any field may be null.
 */
package com.calvatro.product.business.facade.product.stock.vo;

import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

public  class StockRealityDeductionVO extends BasePO {

    private Long merchantProductId;

    /**
     * Combined with merchantProductId to say where the quantity is taken from.
     */
    private Long warehouseId;
    /**
     * 扣减数量
     */
    private BigDecimal stockNum;

    private String messageId;
    /**
     *  单据类型 下单-ORDER、售后单-AFTER_SALES、报损-BREAKAGE
     */
    private String billType;
    /**
     *  单据编号
     */
    private String billCode;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }
}
