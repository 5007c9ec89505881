/*
 * Extends BasePO with one field, rangeName, which its accessors store and return unchanged.
 */
package com.calvatro.product.model.po;

import com.calvatro.project.support.base.model.BasePO;

public class CdssSymptomsPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String rangeName;

    public String getRangeName() {
        return rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }
}
