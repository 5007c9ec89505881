/*
 * Describes one product attribute item together with its values. It extends
 * MerchantProductAttNameVO, so it carries the attribute name fields plus the selected value id,
 * the value ids, the product ids and the value objects themselves. Values appear in two shapes: a
 * list of value objects, and a single value object for an item with one value. Nothing here keeps
 * the id list, the id set and the object list consistent with each other.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Set;

/**
 * MerchantProductAttributeVO
 * 商品属性值Vo
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttributeVO extends MerchantProductAttNameVO {
    /**
     * Fixed version id for Java serialization; changing it breaks reading of earlier serialized
     * copies.
     */
    private static final long serialVersionUID = 2989966513619372030L;
    @ApiModelProperty("选择的属性值")
    private Long checkValue; //选择的属性值
    @ApiModelProperty("包含的属性值的id列表")
    private List<Long> attValues;
    
    @ApiModelProperty("商品id集合")
    private List<Long> mpIds;
    
    @ApiModelProperty("属性id集合")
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
     * Prints only checkValue and the value object list before the parent's text; the id
     * collections and the single value object are left out.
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
