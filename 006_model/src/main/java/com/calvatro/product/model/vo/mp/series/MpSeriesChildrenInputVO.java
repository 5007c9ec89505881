/*
 * Links one series child product, by its ID and price ID, to the series attribute name and value
 * pairs it carries. MpSeriesParentInputVO holds a list of these under one parent product.
 */
package com.calvatro.product.model.vo.mp.series;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * @description 系列子品以及系列属性值关联
 */
@ApiModel
public class MpSeriesChildrenInputVO implements Serializable {

    private static final long serialVersionUID = -6586652022041558672L;

    @ApiModelProperty(value = "系列子品Id")
    private Long mpId;

    @ApiModelProperty(value = "系列子品价格Id")
    private Long priceId;

    /**
     * The setter keeps the passed list itself and the getter returns it, so changes made through
     * either reference show up in this object.
     */
    @ApiModelProperty(value = "系列属性List")
    private List<MpSeriesChildrenAttInputVO> attList;

    public List<MpSeriesChildrenAttInputVO> getAttList() {
        return attList;
    }

    public void setAttList(List<MpSeriesChildrenAttInputVO> attList) {
        this.attList = attList;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }
}
