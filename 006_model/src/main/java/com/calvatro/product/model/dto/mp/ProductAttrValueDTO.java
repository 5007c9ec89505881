/*
 * Pairs one attribute (attrid, attrName) with one chosen value (valueId, valueName). The two ids
 * differ in type: attrid is a Long, while valueId is a String.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class ProductAttrValueDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attrName;
    /**
     * The field is spelled attrid in lowercase, so its accessors are getAttrid and setAttrid. Any
     * mapping based on property names must use that spelling.
     */
    private Long attrid;
    private String valueId;
    private String valueName;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public Long getAttrid() {
        return attrid;
    }

    public void setAttrid(Long attrid) {
        this.attrid = attrid;
    }

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getValueName() {
        return valueName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
