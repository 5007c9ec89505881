/*
 * Holds one candidate attribute value within a category: the category-level binding id, the plain
 * value id and its text. Instances fill the list in CtgAttNameAndValueVO.
 */
package com.calvatro.product.model.vo.mp.series;

import java.io.Serializable;

public class CtgAttValueVO implements Serializable {
    private static final long serialVersionUID = -1620375519803917272L;
    private Long ctgAttValueId;
    private Long attValueId;
    private String attValue;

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

    /**
     * Builds a debug string from all three fields; a null field prints as "null" through string
     * concatenation, and the value text is wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "CtgAttributeValueVO{" +
                "ctgAttValueId=" + ctgAttValueId +
                ", attValueId=" + attValueId +
                ", attValue='" + attValue + '\'' +
                '}';
    }
}
