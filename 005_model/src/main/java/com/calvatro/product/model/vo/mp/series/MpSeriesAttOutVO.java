/*
 * Wraps a product's series attribute names together with an integer flag; the flag's values are
 * assigned by callers, and this class only holds them.
 */
package com.calvatro.product.model.vo.mp.series;

import java.io.Serializable;
import java.util.List;

public class MpSeriesAttOutVO implements Serializable {
    private static final long serialVersionUID = 8623360049736882040L;
    private Integer newSeriesFlag;
    /**
     * Has no access modifier, so classes in the same package can read or replace it without using
     * the accessors.
     */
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
