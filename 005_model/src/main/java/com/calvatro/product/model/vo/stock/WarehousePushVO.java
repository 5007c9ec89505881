/*
 * Serializable bean carrying a companyId and a warehouse's id and code through plain accessors.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class WarehousePushVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long companyId;
    /**
     * warehouseCode and warehouseId are independent, and either may be null; nothing here checks
     * that they refer to the same warehouse.
     */
    private String warehouseCode;
    private Long warehouseId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
