/*
 * Holds an entry with its own id, a dictId, a companyId and the strings lable and value, as a
 * serializable bean with direct getters and setters.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class SkuDictDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long companyId;
    /**
     * dictId is a plain Long, nothing here checks that it matches any SkuDictVO id, and null is
     * accepted.
     */
    private Long dictId;
    private Long id;
    private String lable;
    private String value;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getDictId() {
        return dictId;
    }

    public void setDictId(Long dictId) {
        this.dictId = dictId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
