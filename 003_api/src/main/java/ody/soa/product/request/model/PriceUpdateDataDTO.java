/*
 * Carries price values for one SKU: price, reference settlement price and cost price.
 */
package ody.soa.product.request.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceUpdateDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All three prices are BigDecimal and are set independently; nothing here requires that one is
     * derived from or bounded by another.
     */
    private BigDecimal price;
    private String skuId;
    private BigDecimal referenceSettlementPrice;
    private BigDecimal costPrice;

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }
}
