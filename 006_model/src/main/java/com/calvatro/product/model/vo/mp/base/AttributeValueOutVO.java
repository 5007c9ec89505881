/*
 * Holds one attribute value with its id, code, display text and a sort number, plus a no-arg
 * newInstance factory, and fastjson maps incoming JSON onto it. When fastjson writes the bean, the
 * text goes out under name; the alternate key only widens what it accepts on input.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;

import com.alibaba.fastjson.annotation.JSONField;

public class AttributeValueOutVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Long id;
    /** The stored items (itemValues) hold the value's text under "value". */
    @JSONField(alternateNames = "value")
    private String name;
    /**
     * Boxed Integer, so an unset sort value is null rather than zero; any ordering by it is done
     * by callers.
     */
    private Integer sortValue;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public static AttributeValueOutVO newInstance() {
        return new AttributeValueOutVO();
    }
}
