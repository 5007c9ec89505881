/*
 * Holds one product's warehouse stock totals: overall, frozen and available sums, keyed by product
 * id and third-party product code. The sums are stored as given, not computed.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class WarehouseStockSumVO implements Serializable {
    private Long productId;
    private String thirdMerchantProductCode;
    private BigDecimal stockSum;
    /**
     * The lowercase s in Stocksum carries into the bean property names freezeStocksum and
     * availableStocksum, so JSON keys and field mappings must use that spelling, unlike stockSum
     * above.
     */
    private BigDecimal freezeStocksum;
    private BigDecimal availableStocksum;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getStockSum() {
        return stockSum;
    }

    public void setStockSum(BigDecimal stockSum) {
        this.stockSum = stockSum;
    }

    public BigDecimal getFreezeStocksum() {
        return freezeStocksum;
    }

    public void setFreezeStocksum(BigDecimal freezeStocksum) {
        this.freezeStocksum = freezeStocksum;
    }

    public BigDecimal getAvailableStocksum() {
        return availableStocksum;
    }

    public void setAvailableStocksum(BigDecimal availableStocksum) {
        this.availableStocksum = availableStocksum;
    }
}
