/*
 * Plain serializable carrier with no logic for one supplier: its id, code, name and an
 * inner-merchant flag. Each field is reached only through its getter and setter.
 */
package com.calvatro.product.business.facade.ouser.dto;

import java.io.Serializable;

/**
 * A supplier, as the supplier service answers it; isInnerMerchant is 1 for a supplier that is a merchant of the platform.
 */
public class SupplierOutDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String supplierCode;

    private String supplierName;

    /**
     * This is a boxed Integer, so a supplier with no flag in the answer holds null, and checks
     * against 1 should not unbox it.
     */
    private Integer isInnerMerchant;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Integer getIsInnerMerchant() {
        return isInnerMerchant;
    }

    public void setIsInnerMerchant(Integer isInnerMerchant) {
        this.isInnerMerchant = isInnerMerchant;
    }
}
