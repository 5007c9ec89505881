/*
 * Serializable triple of a stockNum quantity, a thirdMerchantProductCode and an itemId; all three
 * are nullable and unchecked, and stockNum, being a BigDecimal, may carry a fraction.
 */
package ody.soa.product.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderFreezeStockVerifyData implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal stockNum;
    private String thirdMerchantProductCode;
    private Long itemId;

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
