/*
 * Holds a before-and-after sale price pair tied to an abnormal-record id as plain data. Each field
 * is read and written only through its own getter and setter, with nothing computed or checked.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.product.model.common.ProjectBasePO;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerchantPriceMonitorAbnormalInfoPO extends ProjectBasePO implements Serializable {
    private Long merchantPriceMonitorAbnormalId;
    /**
     * The two prices are independent. A change from 10.00 to 12.50 is only recorded if both
     * setters are called, and either value may stay null.
     */
    private BigDecimal salePriceBefore;
    private BigDecimal salePriceAfter;
    /**
     * Kept fixed at 1 so that Java serialization treats later field changes as compatible instead
     * of computing a new class id.
     */
    private static final long serialVersionUID = 1L;

    public Long getMerchantPriceMonitorAbnormalId() {
        return merchantPriceMonitorAbnormalId;
    }

    public void setMerchantPriceMonitorAbnormalId(Long merchantPriceMonitorAbnormalId) {
        this.merchantPriceMonitorAbnormalId = merchantPriceMonitorAbnormalId;
    }

    public BigDecimal getSalePriceBefore() {
        return salePriceBefore;
    }

    public void setSalePriceBefore(BigDecimal salePriceBefore) {
        this.salePriceBefore = salePriceBefore;
    }

    public BigDecimal getSalePriceAfter() {
        return salePriceAfter;
    }

    public void setSalePriceAfter(BigDecimal salePriceAfter) {
        this.salePriceAfter = salePriceAfter;
    }
}
