/*
 * Input for one attribute of a child product in a series: a name/value pair given both as
 * series-level ids and as raw ids, with no text. Several of these make up the attList of
 * MpSeriesChildrenInputVO.
 */
package com.calvatro.product.model.vo.mp.series;

import java.io.Serializable;

public class MpSeriesChildrenAttInputVO implements Serializable{
    private static final long serialVersionUID = -6586652022041558672L;

    private Long mpAttNameId;
    private Long attNameId;

    private Long mpAttValueId;
    private Long attValueId;

    /**
     * Returns null when the series-level value id was not supplied; no check ties it to
     * attValueId.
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
