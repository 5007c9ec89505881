/*
 * Serializable view pairing an integer data type with a list of ids; the setter stores the given
 * list itself, not a copy.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;

public class DistributionProductUpdateVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer dataType;
    private List<Long> idList;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}
