package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class MdtQueryProductRequestDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> delSkuIdList;
    private List<String> productCode;

    public List<Long> getDelSkuIdList() {
        return delSkuIdList;
    }

    public void setDelSkuIdList(List<Long> delSkuIdList) {
        this.delSkuIdList = delSkuIdList;
    }

    public List<String> getProductCode() {
        return productCode;
    }

    public void setProductCode(List<String> productCode) {
        this.productCode = productCode;
    }
}
