/*
 * Serializable attribute entry that carries an id and a code, a key with its value and valueLan2,
 * an Integer sortValue and an Integer isAdded flag. Every field is a boxed, nullable type set
 * through a plain setter. Sorting by sortValue or testing isAdded therefore needs a null check
 * before unboxing.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class AttributeItemDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Long id;
    /**
     * This flag is boxed, not a boolean, so a null here differs from every numeric value.
     */
    private Integer isAdded;
    private String key;
    private Integer sortValue;
    private String value;
    private String valueLan2;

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

    public Integer getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(Integer isAdded) {
        this.isAdded = isAdded;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
