/*
 * Pairs an attribute (attrId, attrName, code) with one item value (itemCode, itemValue) for an
 * mpId, and adds two Boolean flags, checked and readonly.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;

public class MpAttributeItemVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long attrId;
    private String attrName;
    /**
     * Boxed Boolean flags have three states: true, false, and null when unset. A caller that
     * unboxes one without a null check throws NullPointerException.
     */
    private Boolean checked;
    /**
     * code and itemCode are separate strings; nothing here keeps them related.
     */
    private String code;
    private String itemCode;
    private String itemValue;
    private Long mpId;
    private Boolean readonly;

    public Long getAttrId() {
        return attrId;
    }

    public void setAttrId(Long attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Boolean getReadonly() {
        return readonly;
    }

    public void setReadonly(Boolean readonly) {
        this.readonly = readonly;
    }
}
