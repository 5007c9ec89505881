/*
 * Pairs a product id with the list of series attribute name and value entries that belong to it.
 * The setter stores the list reference and the getter returns that same reference, so the caller
 * and this object share one list.
 */
package com.calvatro.product.model.vo.mp.series;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class MpSeriesChildrenAttsVO implements Serializable {
    private static final long serialVersionUID = -7195630429302981376L;

    @ApiModelProperty(value = "商品Id")
    private  Long mpId;

    @ApiModelProperty(value = "商品系列属性集合")
    private List<MpSeriesAttNameAndValueVO> seriesAttList;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public List<MpSeriesAttNameAndValueVO> getSeriesAttList() {
        return seriesAttList;
    }

    public void setSeriesAttList(List<MpSeriesAttNameAndValueVO> seriesAttList) {
        this.seriesAttList = seriesAttList;
    }
}
