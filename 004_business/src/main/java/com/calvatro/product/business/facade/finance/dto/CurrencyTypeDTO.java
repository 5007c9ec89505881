/*
 * Serializable holder for a company's currency: company id, currency code and name, and a numeric
 * status. toString prints all four fields, quoting the two strings.
 */
package com.calvatro.product.business.facade.finance.dto;

import java.io.Serializable;

/**
 * 基础货币类型查询
 */
public class CurrencyTypeDTO implements Serializable {
    private static final long serialVersionUID = -7543204929811319353L;
    /**
     * Wrapper type, so an unset company id stays null.
     */
    private Long companyId;
    private String currencyCode;
    private String currencyName;
    /**
     * Primitive int, so an unset status reads as 0, not null, and toString prints 0.
     */
    private int currencyStatus;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public int getCurrencyStatus() {
        return currencyStatus;
    }

    public void setCurrencyStatus(int currencyStatus) {
        this.currencyStatus = currencyStatus;
    }

    @Override
    public String toString() {
        return "CurrencyTypeDTO{" +
                "companyId=" + companyId +
                ", currencyCode='" + currencyCode + '\'' +
                ", currencyName='" + currencyName + '\'' +
                ", currencyStatus=" + currencyStatus +
                '}';
    }
}
