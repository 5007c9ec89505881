/*
 * Carries a statisticsDate and a list of store ids as the input of a statistics job, and both stay
 * null until set.
 */
package com.calvatro.product.model.dto.selection;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SelfProductSalesStatisticsJobReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date statisticsDate;
    private List<Long> storeIdList;

    /**
     * Returns the stored Date itself, so changing it through this reference changes the request
     * too.
     */
    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }
}
