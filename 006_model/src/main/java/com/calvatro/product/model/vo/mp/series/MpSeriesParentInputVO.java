/*
 * Top-level input for a series: the parent product ID, a list of child-to-attribute links of type
 * MpSeriesChildrenInputVO and a list of child product details of type MpSeriesChildrenInfoVO. The
 * class does not match entries across the two lists by position or ID. Two untyped integer flags,
 * dataType and sourceType, travel alongside.
 */
package com.calvatro.product.model.vo.mp.series;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson skips unknown JSON properties here instead of raising an error, so extra fields in a
 * request body do not break binding.
 */
@ApiModel
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class MpSeriesParentInputVO implements Serializable {

    private static final long serialVersionUID = 8236453935314779338L;

    @ApiModelProperty(value = "父商品的Id")
    private Long parentMpId;

    /**
     * Each element is one child product with its price ID and its own attribute list.
     */
    @ApiModelProperty(value = "虚品的系列属性ID")
    private List<MpSeriesChildrenInputVO> mpSeriesList;

    @ApiModelProperty(value = "商品的系列子品")
    private List<MpSeriesChildrenInfoVO> mpSeriesChildrenInfoVOList;


    /**
     * Neither dataType nor sourceType has an annotation, and both stay null unless set.
     */
    private Integer dataType;

    private Integer sourceType;

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<MpSeriesChildrenInfoVO> getMpSeriesChildrenInfoVOList() {
        return mpSeriesChildrenInfoVOList;
    }

    public void setMpSeriesChildrenInfoVOList(List<MpSeriesChildrenInfoVO> mpSeriesChildrenInfoVOList) {
        this.mpSeriesChildrenInfoVOList = mpSeriesChildrenInfoVOList;
    }

    public Long getParentMpId() {
        return parentMpId;
    }

    public void setParentMpId(Long parentMpId) {
        this.parentMpId = parentMpId;
    }

    public List<MpSeriesChildrenInputVO> getMpSeriesList() {
        return mpSeriesList;
    }

    public void setMpSeriesList(List<MpSeriesChildrenInputVO> mpSeriesList) {
        this.mpSeriesList = mpSeriesList;
    }
}
