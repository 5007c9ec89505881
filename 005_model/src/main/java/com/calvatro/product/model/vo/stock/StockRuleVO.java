/*
 * Wraps a single BigDecimal assignValue with no checks or defaults.
 */
package com.calvatro.product.model.vo.stock;

import java.math.BigDecimal;

public class StockRuleVO {
    private BigDecimal assignValue;

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }
}
