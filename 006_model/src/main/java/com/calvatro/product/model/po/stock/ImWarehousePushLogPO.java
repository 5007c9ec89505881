/*
 * Mutable log entry recording a push status for one warehouse, identified by both id and code.
 * pushStatus is a raw Integer code that this class never reads or checks.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;

public class ImWarehousePushLogPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; unboxing it to int at that point throws NullPointerException.
     */
    private Integer pushStatus;
    private String warehouseCode;
    private Long warehouseId;

    public Integer getPushStatus() {
        return pushStatus;
    }

    public void setPushStatus(Integer pushStatus) {
        this.pushStatus = pushStatus;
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
