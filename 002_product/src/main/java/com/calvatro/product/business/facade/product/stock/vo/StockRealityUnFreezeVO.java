package com.calvatro.product.business.facade.product.stock.vo;

import com.calvatro.product.model.common.BasePO;

import java.math.BigDecimal;

/**
 * Data holder for one stock unfreeze entry, with the same fields as the deduction entry: merchant
 * product, warehouse, quantity, messageId and source bill. It has no logic, so validation of
 * quantity or bill type happens elsewhere.
 */
public  class StockRealityUnFreezeVO extends BasePO {

    private Long merchantProductId;

    private Long warehouseId;
    /**
     * 解冻数量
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
