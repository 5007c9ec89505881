/*
 * Represents one value of a series attribute name, linking a series-level value id to its
 * category-level id, raw value id and text. Lists of these sit inside MpSeriesAttNameVO.
 */
package com.calvatro.product.model.vo.mp.series;

import java.io.Serializable;

public class MpSeriesAttValueVO implements Serializable {

    private static final long serialVersionUID = -6291422947960893658L;


    /**
     * 组属性值id
     */
    private Long mpAttValueId;
    /**
     * 类目属性值Id
     */
    private Long ctgAttValueId;
    /**
     *  属性值Id
     */
    private Long attValueId;

    /**
     * 属性值
     */
    private String attValue;

    /**
     * Every id is a boxed Long, so an absent id reads as null rather than zero; callers must check
     * before unboxing.
     */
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
