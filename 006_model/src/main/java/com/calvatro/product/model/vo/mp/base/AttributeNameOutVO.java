/*
 * Describes one attribute with its id, code, name and a list of AttributeValueOutVO beans;
 * newInstance is a plain no-arg factory that does the same as calling the constructor.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;
import java.util.List;

public class AttributeNameOutVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Long id;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show through
     * getItems, and a null list stays null.
     */
    private List<AttributeValueOutVO> items;
    private String name;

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

    public List<AttributeValueOutVO> getItems() {
        return items;
    }

    public void setItems(List<AttributeValueOutVO> items) {
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static AttributeNameOutVO newInstance() {
        return new AttributeNameOutVO();
    }
}
