/*
 * Serializable bean pairing a code and a thirdProductCode with four BigDecimal figures: cost
 * price, safety stock, stock and ratio.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class SkuThirdCodeMappingVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private BigDecimal costPrice;
    /**
     * No relation among safetyStockNum, stockNum and stockRatio is enforced or computed here; each
     * is stored exactly as set.
     */
    private BigDecimal safetyStockNum;
    private BigDecimal stockNum;
    /**
     * stockRatio is a BigDecimal, so multiplication adds the scales: 10 times 0.50 yields 5.00,
     * which equals 5 only under compareTo, not under equals.
     */
    private BigDecimal stockRatio;
    private String thirdProductCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public BigDecimal getSafetyStockNum() {
        return safetyStockNum;
    }

    public void setSafetyStockNum(BigDecimal safetyStockNum) {
        this.safetyStockNum = safetyStockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getStockRatio() {
        return stockRatio;
    }

    public void setStockRatio(BigDecimal stockRatio) {
        this.stockRatio = stockRatio;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
