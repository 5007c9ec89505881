/*
 * Names a merchant product and the amount to deduct from its stock, built through a static
 * factory.
 */
package com.calvatro.product.model.vo.stock;

import java.math.BigDecimal;

public class UpdateMerchantProductStockDTO {

    private Long merchantProductId;

    private BigDecimal deductionStock;

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getDeductionStock() {
        return deductionStock;
    }

    public void setDeductionStock(BigDecimal deductionStock) {
        this.deductionStock = deductionStock;
    }

    /**
     * Sets both fields in one call with no checks, so a null id or a zero or negative amount
     * passes through unchanged; for example, build(7L, null) yields a DTO whose deductionStock is
     * null.
     */
    public static UpdateMerchantProductStockDTO build(Long merchantProductId, BigDecimal deductionStock) {
        UpdateMerchantProductStockDTO stockDTO = new UpdateMerchantProductStockDTO();
        stockDTO.setMerchantProductId(merchantProductId);
        stockDTO.setDeductionStock(deductionStock);
        return stockDTO;
    }

}
