/*
 * Carries one Rx pre-check line: accessCode, custCode and custDrugCode, a drugStoreId held as
 * text, a count in num and a BigDecimal price. The accessors store and return the fields as given,
 * with no validation, so any field may be null.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.math.BigDecimal;

public class MerchantRxProductPreCheckDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String accessCode;
    private String custCode;
    private String custDrugCode;
    private String drugStoreId;
    private Integer num;
    /**
     * BigDecimal keeps the decimal value exactly. Compare prices with compareTo rather than
     * equals, because equals also compares scale, so 1.0 and 1.00 are not equal under it.
     */
    private BigDecimal price;

    public String getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getCustDrugCode() {
        return custDrugCode;
    }

    public void setCustDrugCode(String custDrugCode) {
        this.custDrugCode = custDrugCode;
    }

    public String getDrugStoreId() {
        return drugStoreId;
    }

    public void setDrugStoreId(String drugStoreId) {
        this.drugStoreId = drugStoreId;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
