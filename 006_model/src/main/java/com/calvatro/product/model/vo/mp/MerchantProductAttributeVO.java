/*
 * Groups one product attribute name, inherited from MerchantProductAttNameVO, with its values.
 * These are a list of value beans, a single value bean, the chosen value id, the value ids both as
 * a List and as a Set, and a list of product ids. Fields are filled and read only through their
 * accessors. Nothing here keeps the list, the set, the single value and checkValue in agreement
 * with each other.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Set;

/**
 * 商品属性数值值Vo
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttributeVO extends MerchantProductAttNameVO {
    private static final long serialVersionUID = 2989966513619372030L;

    @ApiModelProperty("选择的属性值")
    private Long checkValue;

    @ApiModelProperty("包含的属性值的id列表")
    private List<Long> attValues;

    @ApiModelProperty("商品ids")
    private List<Long> mpIds;

    /**
     * A Set, so duplicate value ids collapse to one entry, unlike attValues, which keeps order and
     * duplicates.
     */
    @ApiModelProperty("属性valueID集合")
    private Set<Long> attValueIdSet;

    @ApiModelProperty("包含的商品属性值")
    private List<MerchantProductAttValueVO> merchantProductAttValueVOS;

    @ApiModelProperty("商品属性项对应的唯一属性值")
    private MerchantProductAttValueVO merchantProductAttValueVO;

    public Long getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(Long checkValue) {
        this.checkValue = checkValue;
    }

    public List<MerchantProductAttValueVO> getMerchantProductAttValueVOS() {
        return merchantProductAttValueVOS;
    }

    public void setMerchantProductAttValueVOS(List<MerchantProductAttValueVO> merchantProductAttValueVOS) {
        this.merchantProductAttValueVOS = merchantProductAttValueVOS;
    }

    /**
     * The output nests three levels. First come checkValue and the value list, with each element
     * printed by MerchantProductAttValueVO.toString. Then comes MerchantProductAttNameVO.toString,
     * which in turn appends its parent's string. The single value bean, attValues, mpIds and
     * attValueIdSet are not printed.
     */
    @Override
    public String toString() {
        return "MerchantProductAttributeVO{" +
                "checkValue=" + checkValue +
                ", merchantProductAttValueVOS=" + merchantProductAttValueVOS +
                "} " + super.toString();
    }

    public List<Long> getAttValues() {
        return attValues;
    }

    public void setAttValues(List<Long> attValues) {
        this.attValues = attValues;
    }

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public void setMerchantProductAttValueVO(MerchantProductAttValueVO merchantProductAttValueVO) {
        this.merchantProductAttValueVO = merchantProductAttValueVO;
    }

    public MerchantProductAttValueVO getMerchantProductAttValueVO() {
        return merchantProductAttValueVO;
    }

    public Set<Long> getAttValueIdSet() {
        return attValueIdSet;
    }

    public void setAttValueIdSet(Set<Long> attValueIdSet) {
        this.attValueIdSet = attValueIdSet;
    }
}
