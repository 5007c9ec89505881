/*
 * Serializable bean pairing a list of product ids with an Integer type code. The type values are
 * not constrained here, and the list is stored and returned by reference without copying or null
 * checks.
 */
package com.calvatro.product.model.dto.third;

import java.io.Serializable;
import java.util.List;

public class ThirdMpSyncParamDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> productIdList;
    private Integer type;

    public List<Long> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
