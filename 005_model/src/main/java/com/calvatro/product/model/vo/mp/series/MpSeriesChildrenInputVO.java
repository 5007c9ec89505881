/*
 * Input for one child product of a series: the child's id plus the attribute name/value selections
 * that place it within the series. Lists of these make up mpSeriesList in MpSeriesParentInputVO.
 */
package com.calvatro.product.model.vo.mp.series;

import java.io.Serializable;
import java.util.List;

public class MpSeriesChildrenInputVO implements Serializable{
    private static final long serialVersionUID = -6586652022041558672L;

    private Long mpId;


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
}
