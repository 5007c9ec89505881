/*
 * Holds a warehouse's company, merchant, id and code, plus two Integer markers, as a mutable
 * serializable bean with plain getters and setters and no checks.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class ImStoreWarehouseDTO implements Serializable {
    /**
     * Fixed at 1L so serialized instances stay readable after fields are added; a field missing
     * from the stream reads back as null.
     */
    private static final long serialVersionUID = 1L;

    private Long companyId;
    private Long id;
    /**
     * Boxed, so it starts null; comparing it to an int literal unboxes it and throws
     * NullPointerException until it is set.
     */
    private Integer isVirtualWarehouse;
    private Long merchantId;
    private String warehouseCode;
    private Integer warehouseType;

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

    public Integer getIsVirtualWarehouse() {
        return isVirtualWarehouse;
    }

    public void setIsVirtualWarehouse(Integer isVirtualWarehouse) {
        this.isVirtualWarehouse = isVirtualWarehouse;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}
