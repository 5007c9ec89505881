/*
 * Holds a label and value entry tied to a dictId, on top of ProjectBasePO, with accessors that
 * store whatever they are given.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

public class SkuDictDetailPO extends ProjectBasePO {
    private static final long serialVersionUID = 1L;

    private Long dictId;
    /**
     * The field and its accessors use the spelling lable; renaming only the field leaves getLable
     * and setLable as they are, and renaming those breaks their callers.
     */
    private String lable;
    private String value;
    private Integer isDeleted;

    public Long getDictId() {
        return dictId;
    }

    public void setDictId(Long dictId) {
        this.dictId = dictId;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
