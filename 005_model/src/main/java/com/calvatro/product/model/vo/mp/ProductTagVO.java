/*
 * Holds two strings, tag and tagStr, and an integer type as a serializable bean, with accessors
 * that read and write the fields directly.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class ProductTagVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tag;
    private String tagStr;
    /**
     * No type codes are defined here, so any integer or null is stored.
     */
    private Integer type;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagStr() {
        return tagStr;
    }

    public void setTagStr(String tagStr) {
        this.tagStr = tagStr;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
