/*
 * Adds a price and a single price to the fields inherited from ThirdMpSyncBaseDTO. Both are
 * BigDecimal amounts that may be null, and equals treats differing scales as different values.
 */
package com.calvatro.product.model.dto.third;

import java.math.BigDecimal;

public class ThirdMpSyncPriceDTO extends ThirdMpSyncBaseDTO {
    private static final long serialVersionUID = 1L;

    private BigDecimal price;
    private BigDecimal singlePrice;

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(BigDecimal singlePrice) {
        this.singlePrice = singlePrice;
    }
}
