/*
 * Pairs one product id with its list of series attribute name-and-value entries, giving the
 * attribute set of a single child product.
 */
package com.calvatro.product.model.vo.mp.series;

import java.io.Serializable;
import java.util.List;

public class MpSeriesChildrenAttsVO implements Serializable {

    private static final long serialVersionUID = -7195630429302981376L;
    private Long mpId;
    private List<MpSeriesAttNameAndValueVO> seriesAttList;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    /**
     * Returns the stored list reference, or null when none was set.
     */
    public List<MpSeriesAttNameAndValueVO> getSeriesAttList() {
        return seriesAttList;
    }

    public void setSeriesAttList(List<MpSeriesAttNameAndValueVO> seriesAttList) {
        this.seriesAttList = seriesAttList;
    }
}
