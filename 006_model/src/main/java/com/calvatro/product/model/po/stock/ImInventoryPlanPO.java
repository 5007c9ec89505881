/*
 * Mutable record of an inventory plan: its code, merchant, warehouse, type and status codes,
 * operator name, time and remark. Fields are read and written only through plain getters and
 * setters, with no defaults or validation, so any field a caller never sets stays null.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class ImInventoryPlanPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String inventoryCode;
    private Long merchantId;
    private Long warehouseId;
    /**
     * Type and status are raw Integer codes; unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer inventoryType;
    private Integer inventoryStatus;
    private String inventoryUsername;
    private Date inventoryTime;
    private String remark;

    public String getInventoryCode() {
        return inventoryCode;
    }

    public void setInventoryCode(String inventoryCode) {
        this.inventoryCode = inventoryCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getInventoryType() {
        return inventoryType;
    }

    public void setInventoryType(Integer inventoryType) {
        this.inventoryType = inventoryType;
    }

    public Integer getInventoryStatus() {
        return inventoryStatus;
    }

    public void setInventoryStatus(Integer inventoryStatus) {
        this.inventoryStatus = inventoryStatus;
    }

    public String getInventoryUsername() {
        return inventoryUsername;
    }

    public void setInventoryUsername(String inventoryUsername) {
        this.inventoryUsername = inventoryUsername;
    }

    /**
     * Returns the same Date object the setter stored, so a change made through either reference is
     * seen by both.
     */
    public Date getInventoryTime() {
        return inventoryTime;
    }

    public void setInventoryTime(Date inventoryTime) {
        this.inventoryTime = inventoryTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
