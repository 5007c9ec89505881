/*
 * Holds a bill code and a message id together with four stock quantities (frozen, unfrozen,
 * deducted and a stock number), each set and read as is.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImStoreStockBillCheckVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billCode;
    private BigDecimal deductionStockNum;
    private BigDecimal freezeStockNum;
    /**
     * Set independently of billCode; nothing here ties one to the other or checks for duplicates.
     */
    private String messageId;
    /**
     * No rule ties stockNum to the other three quantities: setting freezeStockNum to 2 leaves
     * stockNum unchanged, or null if it was never set.
     */
    private BigDecimal stockNum;
    private BigDecimal unFreezeStockNum;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public BigDecimal getDeductionStockNum() {
        return deductionStockNum;
    }

    public void setDeductionStockNum(BigDecimal deductionStockNum) {
        this.deductionStockNum = deductionStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getUnFreezeStockNum() {
        return unFreezeStockNum;
    }

    public void setUnFreezeStockNum(BigDecimal unFreezeStockNum) {
        this.unFreezeStockNum = unFreezeStockNum;
    }
}
