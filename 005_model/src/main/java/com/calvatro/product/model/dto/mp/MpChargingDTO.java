/*
 * Adds salePriceTax, purchasePriceTax and dataType to every field inherited from MpChargingPO, so
 * one object can carry both; the three new values have plain accessors, and nothing computes them
 * from the inherited ones.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MpChargingPO;

import java.io.Serializable;
import java.math.BigDecimal;

public class MpChargingDTO extends MpChargingPO implements Serializable {

    /**
     * BigDecimal keeps prices exact; compare them with compareTo, since equals also checks scale.
     */
    private BigDecimal salePriceTax;

    private BigDecimal purchasePriceTax;

    private Integer dataType;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public BigDecimal getSalePriceTax() {
        return salePriceTax;
    }

    public void setSalePriceTax(BigDecimal salePriceTax) {
        this.salePriceTax = salePriceTax;
    }

    public BigDecimal getPurchasePriceTax() {
        return purchasePriceTax;
    }

    public void setPurchasePriceTax(BigDecimal purchasePriceTax) {
        this.purchasePriceTax = purchasePriceTax;
    }
}
