/*
 * Serializable bean pairing a list of abnormal-record ids with one type number, so a single type
 * applies to every id in the list.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;
import java.util.List;

public class PriceAbnormalTypeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The setter stores the list reference as given, and it may be null or empty.
     */
    private List<Long> abnormalIdList;
    private Integer type;

    public List<Long> getAbnormalIdList() {
        return abnormalIdList;
    }

    public void setAbnormalIdList(List<Long> abnormalIdList) {
        this.abnormalIdList = abnormalIdList;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
