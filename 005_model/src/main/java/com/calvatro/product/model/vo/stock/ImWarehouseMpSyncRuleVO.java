/*
 * Holds one warehouse-to-mpId sync rule. It records a warehouse by id, code, name and type, a
 * virtual warehouse id, the mpId with its code and name, a merchant id, an availability flag and
 * an assignValue quantity. Every accessor stores or returns its field directly, with no checks.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImWarehouseMpSyncRuleVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * No range or scale rule applies here; a caller comparing 1 and 1.00 should use compareTo,
     * since equals also compares scale.
     */
    private BigDecimal assignValue;
    private Long id;
    /**
     * An Integer flag kept as given, so null is possible and distinct from 0.
     */
    private Integer isAvailable;
    private Long merchantId;
    private String mpCode;
    private Long mpId;
    private String mpName;
    /**
     * Separate from warehouseId, and nothing here requires either to be set.
     */
    private Long virtualWarehouseId;
    private String warehouseCode;
    private Long warehouseId;
    private String warehouseName;
    private Integer warehouseType;

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getMpName() {
        return mpName;
    }

    public void setMpName(String mpName) {
        this.mpName = mpName;
    }

    public Long getVirtualWarehouseId() {
        return virtualWarehouseId;
    }

    public void setVirtualWarehouseId(Long virtualWarehouseId) {
        this.virtualWarehouseId = virtualWarehouseId;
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

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}
