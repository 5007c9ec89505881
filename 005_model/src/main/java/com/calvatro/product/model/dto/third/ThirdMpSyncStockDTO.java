/*
 * Adds one BigDecimal stock amount, which may be fractional or null, to the fields inherited from
 * ThirdMpSyncBaseDTO.
 */
package com.calvatro.product.model.dto.third;

import java.math.BigDecimal;

public class ThirdMpSyncStockDTO extends ThirdMpSyncBaseDTO {
    private static final long serialVersionUID = 1L;

    private BigDecimal stock;

    public BigDecimal getStock() {
        return stock;
    }

    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }
}
