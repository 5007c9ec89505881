// Stand-in for the user system's client: a warehouse granted to the signed-in employee.
package com.calvatro.user.client.model.dto;

import java.io.Serializable;

/**
 * A warehouse the user may work on.
 */
public class AuthWarehouseDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long warehouseId;

    private String warehouseCode;

    private String warehouseName;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
