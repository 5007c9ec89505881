/*
 * Serializable bean of a billType string and companyId and id Longs, stored and returned
 * unchanged.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class VirtualStockSyncVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billType;
    /**
     * Same fields as RealStockSyncVO, but a separate type, so one cannot be passed where the other
     * is expected.
     */
    private Long companyId;
    private Long id;

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
