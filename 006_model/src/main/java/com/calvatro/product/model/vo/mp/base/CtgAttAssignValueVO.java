/*
 * Pairs one category attribute value with the attribute name it belongs to, each given as an id
 * and a text, for transport as JSON in which unknown properties are ignored. It holds no logic
 * beyond getters, setters and a string form.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CtgAttAssignValueVO {
    /* 类目属性值id */
    private Long ctgAttValueId;
    /* 类目属性值中文名称 */
    private String ctgAttValueText;
    /* 类目属性名称id */
    private Long ctgAttNameId;
    /* 类目属性名称中文名称 */
    private String ctgAttNameText;

    public Long getCtgAttValueId() {
        return ctgAttValueId;
    }

    public void setCtgAttValueId(Long ctgAttValueId) {
        this.ctgAttValueId = ctgAttValueId;
    }

    public String getCtgAttValueText() {
        return ctgAttValueText;
    }

    public void setCtgAttValueText(String ctgAttValueText) {
        this.ctgAttValueText = ctgAttValueText;
    }

    public Long getCtgAttNameId() {
        return ctgAttNameId;
    }

    public void setCtgAttNameId(Long ctgAttNameId) {
        this.ctgAttNameId = ctgAttNameId;
    }

    public String getCtgAttNameText() {
        return ctgAttNameText;
    }

    public void setCtgAttNameText(String ctgAttNameText) {
        this.ctgAttNameText = ctgAttNameText;
    }

    @Override
    public String toString() {
        // Quotes the two text fields and leaves the two ids bare: value id 5 with text red and
        // name id 2 with text color give CtgAttAssignValueVO{ctgAttValueId=5,
        // ctgAttValueText='red', ctgAttNameId=2, ctgAttNameText='color'}.
        return "CtgAttAssignValueVO{" +
                "ctgAttValueId=" + ctgAttValueId +
                ", ctgAttValueText='" + ctgAttValueText + '\'' +
                ", ctgAttNameId=" + ctgAttNameId +
                ", ctgAttNameText='" + ctgAttNameText + '\'' +
                '}';
    }
}
