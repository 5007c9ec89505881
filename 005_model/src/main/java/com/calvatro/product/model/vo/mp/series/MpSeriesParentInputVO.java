/*
 * Request body for a series parent product: the parent id, the children's attribute selections as
 * MpSeriesChildrenInputVO entries, and a separate list of child info objects.
 */
package com.calvatro.product.model.vo.mp.series;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson skips JSON properties that have no matching field instead of failing, so clients can
 * send extra keys without breaking deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MpSeriesParentInputVO implements Serializable {
    private static final long serialVersionUID = 8236453935314779338L;
    private Long parentMpId;


    private List<MpSeriesChildrenInputVO> mpSeriesList;

    private List<MpSeriesChildrenInfoVO> mpSeriesChildrenInfoVOList;

    /**
     * Returns the stored list reference, which is null when the request left it out.
     */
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
