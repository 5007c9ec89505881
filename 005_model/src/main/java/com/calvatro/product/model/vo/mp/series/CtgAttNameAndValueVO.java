/*
 * Carries one category attribute pairing for product series work. It holds ids at three levels
 * (category, category-attribute binding and raw attribute) for one name and one value, their
 * display texts, and a list of candidate values under the category. The single-value fields and
 * the list are set independently, and nothing here keeps them consistent.
 */
package com.calvatro.product.model.vo.mp.series;

import java.io.Serializable;
import java.util.List;

public class CtgAttNameAndValueVO implements Serializable {

    /**
     * A fixed serial version lets serialized instances stay readable across builds while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -7224567023894147755L;
    /**
     *类目Id
     */
    private Long ctgId;
    /**
     * 类目属性名id
     */
    private Long ctgAttNameId;
    /**
     * 属性名id
     */
    private Long attNameId;

    /**
     * 属性名
     */
    private String attName;

    /**
     * 类目属性值id
     */
    private Long ctgAttValueId;
    /**
     * 属性值id
     */
    private Long attValueId;

    /**
     * 属性值
     */
    private String attValue;

    /**
     * 类目下属性值列表
     */
    private List<CtgAttValueVO> ctgAttValueVOList;

    public Long getCtgId() {
        return ctgId;
    }

    public void setCtgId(Long ctgId) {
        this.ctgId = ctgId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object; it is
     * null until set.
     */
    public List<CtgAttValueVO> getCtgAttValueVOList() {
        return ctgAttValueVOList;
    }

    /**
     * Keeps the caller's reference without copying it, so later changes to that list show through
     * here.
     */
    public void setCtgAttValueVOList(List<CtgAttValueVO> ctgAttValueVOList) {
        this.ctgAttValueVOList = ctgAttValueVOList;
    }

    public Long getCtgAttNameId() {
        return ctgAttNameId;
    }

    public void setCtgAttNameId(Long ctgAttNameId) {
        this.ctgAttNameId = ctgAttNameId;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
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
