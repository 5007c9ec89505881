/*
 * Carries a product's series-attribute output: a flag saying whether the product has series child
 * items (1 yes, 0 no) and the list of series attribute entries returned with it. The two fields
 * are set independently, and nothing here keeps the flag consistent with the list.
 */
package com.calvatro.product.model.vo.mp.series;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class MpSeriesAttOutVO implements Serializable {

    /**
     * Fixed serialization version; changing it stops instances serialized earlier from being read
     * back.
     */
    private static final long serialVersionUID = 8623360049736882040L;

    /**
     * 商品是否有系列的标识
     */
    @ApiModelProperty(value = "商品是否有系列子品的标识：1-有系列子品,0-无系列子品")
    private Integer newSeriesFlag;

    /**
     * 商品系列属性list
     */
    @ApiModelProperty(value = "商品系列属性list")
    List<MpSeriesAttNameVO> mpSeriesAttNameVOList;

    public Integer getNewSeriesFlag() {
        return newSeriesFlag;
    }

    public void setNewSeriesFlag(Integer newSeriesFlag) {
        this.newSeriesFlag = newSeriesFlag;
    }

    public List<MpSeriesAttNameVO> getMpSeriesAttNameVOList() {
        return mpSeriesAttNameVOList;
    }

    public void setMpSeriesAttNameVOList(List<MpSeriesAttNameVO> mpSeriesAttNameVOList) {
        this.mpSeriesAttNameVOList = mpSeriesAttNameVOList;
    }
}
