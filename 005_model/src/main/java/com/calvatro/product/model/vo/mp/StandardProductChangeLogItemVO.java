/*
 * Holds beforeValue and afterValue strings, the fields filed and filedName, and a list of picture
 * strings as a serializable bean with direct accessors.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;

public class StandardProductChangeLogItemVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both values are plain strings, so any typed value must be turned into text before it is set,
     * and equal strings get no special handling.
     */
    private String afterValue;
    private String beforeValue;
    private String filed;
    private String filedName;
    /**
     * The list is kept by reference, so the getter returns the very list that was passed to the
     * setter.
     */
    private List<String> supplementaryPicList;

    public String getAfterValue() {
        return afterValue;
    }

    public void setAfterValue(String afterValue) {
        this.afterValue = afterValue;
    }

    public String getBeforeValue() {
        return beforeValue;
    }

    public void setBeforeValue(String beforeValue) {
        this.beforeValue = beforeValue;
    }

    public String getFiled() {
        return filed;
    }

    public void setFiled(String filed) {
        this.filed = filed;
    }

    public String getFiledName() {
        return filedName;
    }

    public void setFiledName(String filedName) {
        this.filedName = filedName;
    }

    public List<String> getSupplementaryPicList() {
        return supplementaryPicList;
    }

    public void setSupplementaryPicList(List<String> supplementaryPicList) {
        this.supplementaryPicList = supplementaryPicList;
    }
}
