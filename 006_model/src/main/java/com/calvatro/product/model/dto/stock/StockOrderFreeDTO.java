/*
 * Pairs a merchant product id and its third-party product code with a free stock count.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

/**
 * 商家可售库存Dto
 */
public class StockOrderFreeDTO implements Serializable {

    private String thirdMerchantProductCode;
    private Long merchantProductId;
    /**
     * freeStock is an Integer, unlike the BigDecimal stock amounts in the other DTOs. It is null
     * when unset, and unboxing that null into an int throws NullPointerException.
     */
    private Integer freeStock;

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getFreeStock() {
        return freeStock;
    }

    public void setFreeStock(Integer freeStock) {
        this.freeStock = freeStock;
    }
}
