/*
 * Holds a single code and a codeList alongside a thirdProductCode and a warehouse id and type, as
 * a mutable serializable bean.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.util.List;

public class SkuThirdCodeMappingDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * The setter keeps the caller's list itself, so later adds or removes on that list show up
     * here; code and codeList are not kept in step.
     */
    private List<String> codeList;
    private String thirdProductCode;
    private Long warehouseId;
    private Integer warehouseType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }
}
