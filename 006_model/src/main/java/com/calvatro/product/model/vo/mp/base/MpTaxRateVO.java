/*
 * Pairs a sale tax rate with its id for transport, with no logic beyond getters and setters.
 */
package com.calvatro.product.model.vo.mp.base;

import java.math.BigDecimal;

public class MpTaxRateVO {

    private Long saleTaxRateId;

    /**
     * Held as BigDecimal, so the rate keeps its exact decimal scale.
     */
    private BigDecimal saleTaxRate;

    public Long getSaleTaxRateId() {
        return saleTaxRateId;
    }

    public void setSaleTaxRateId(Long saleTaxRateId) {
        this.saleTaxRateId = saleTaxRateId;
    }

    public BigDecimal getSaleTaxRate() {
        return saleTaxRate;
    }

    public void setSaleTaxRate(BigDecimal saleTaxRate) {
        this.saleTaxRate = saleTaxRate;
    }
}
