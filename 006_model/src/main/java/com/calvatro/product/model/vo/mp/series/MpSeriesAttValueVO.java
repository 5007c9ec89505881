/*
 * Holds one attribute value of a product series at three levels at once: the product's own value
 * id, the category's value id and the series value id, together with the value's code and display
 * name. All five fields are nullable and are set and read through plain accessors with no checks.
 */
package com.calvatro.product.model.vo.mp.series;

import java.io.Serializable;

/**
 * 不同系列属性的属性值
 */
public class MpSeriesAttValueVO implements Serializable {

    /**
     * Fixed serialization version; changing it stops instances serialized earlier from being read
     * back.
     */
    private static final long serialVersionUID = -6291422947960893658L;

    //商品属性值id
    private Long mpAttValueId;

    //分类属性值id
    private Long ctgAttValueId;

    //系列属性值id
    private Long attValueId;

    //属性值code
    private String attValueCode;

    //属性值名称
    private String attValue;

    public String getAttValueCode() {
        return attValueCode;
    }

    public void setAttValueCode(String attValueCode) {
        this.attValueCode = attValueCode;
    }

    public Long getMpAttValueId() {
        return mpAttValueId;
    }

    public void setMpAttValueId(Long mpAttValueId) {
        this.mpAttValueId = mpAttValueId;
    }

    public Long getCtgAttValueId() {
        return ctgAttValueId;
    }

    public void setCtgAttValueId(Long ctgAttValueId) {
        this.ctgAttValueId = ctgAttValueId;
    }

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }
}
