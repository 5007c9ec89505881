/*
 * Holds one attribute item: code, value and valueLan2 strings, plus Integer sortValue and isAdded
 * fields.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class AttributeItemDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * An Integer rather than a boolean, so besides null it can hold any int; nothing here limits
     * it to two values.
     */
    private Integer isAdded;
    /**
     * Null until set, so any ordering by it must handle null separately, because unboxing null
     * throws.
     */
    private Integer sortValue;
    private String value;
    private String valueLan2;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(Integer isAdded) {
        this.isAdded = isAdded;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValueLan2() {
        return valueLan2;
    }

    public void setValueLan2(String valueLan2) {
        this.valueLan2 = valueLan2;
    }
}
