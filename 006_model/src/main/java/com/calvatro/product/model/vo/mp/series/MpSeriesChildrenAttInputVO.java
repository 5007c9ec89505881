/*
 * Input holder for saving series attributes: one attribute name and value pair, each given by a
 * merchant-level ID and a shared attribute ID. MpSeriesChildrenInputVO carries a list of these for
 * each child product.
 */
package com.calvatro.product.model.vo.mp.series;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @description 保存系列属性
 */
@ApiModel
public class MpSeriesChildrenAttInputVO implements Serializable {

    private static final long serialVersionUID = -6586652022041558672L;

    @ApiModelProperty(value = "商家商品的系列属性值Id")
    private Long mpAttNameId;

    @ApiModelProperty(value = " 属性名称ID")
    private Long attNameId;

    @ApiModelProperty(value = " 商家商品的系列属性valueId")
    private Long mpAttValueId;

    @ApiModelProperty(value = " 属性值Id")
    private Long attValueId;

    /**
     * The accessors hold no logic; none of the four IDs is checked or defaulted, so an ID that is
     * never set stays null.
     */
    public Long getMpAttValueId() {
        return mpAttValueId;
    }

    public void setMpAttValueId(Long mpAttValueId) {
        this.mpAttValueId = mpAttValueId;
    }

    public Long getMpAttNameId() {
        return mpAttNameId;
    }

    public void setMpAttNameId(Long mpAttNameId) {
        this.mpAttNameId = mpAttNameId;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }
}
