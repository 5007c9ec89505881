package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class SkuThirdCodeMappingDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Long id;
    private String outWarehouseCode;
    private String thirdProductCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
