/*
 * Payload for pushing an item to the WMS: code, name, warehouseCode, cargownerCode and two status
 * flags. Each accessor returns or stores its field as is, with no checks.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class MpPushWMSDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * isDeleted is typed Long and isDisable is typed Integer. Both are boxed, so each may be null
     * and must be checked before unboxing, and the two are not interchangeable without conversion.
     */
    private Long isDeleted;
    private Integer isDisable;
    private String name;
    private String warehouseCode;
    private String cargownerCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(Integer isDisable) {
        this.isDisable = isDisable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getCargownerCode() {
        return cargownerCode;
    }

    public void setCargownerCode(String cargownerCode) {
        this.cargownerCode = cargownerCode;
    }
}
