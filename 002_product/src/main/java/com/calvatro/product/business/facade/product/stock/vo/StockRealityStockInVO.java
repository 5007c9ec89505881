/*
 * Data holder for one stock-in entry, naming the merchant product, warehouse, quantity and source
 * bill, plus a messageId. The @ApiModel annotation gives it a description for the SOA API model.
 * It does no checks, so fields may be null.
 */
package com.calvatro.product.business.facade.product.stock.vo;

import com.calvatro.product.model.common.BasePO;
import com.calvatro.soa.annotation.ApiModel;

import java.math.BigDecimal;

@ApiModel(desc = "StockRealityStockInVO")
public  class StockRealityStockInVO extends BasePO {
    /**
     * It takes effect only if BasePO is Serializable, because this class does not declare
     * Serializable itself.
     */
    private static final long serialVersionUID = -1962912750561808346L;

    private Long merchantProductId;

    private Long warehouseId;
    /**
     * 入库数量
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
