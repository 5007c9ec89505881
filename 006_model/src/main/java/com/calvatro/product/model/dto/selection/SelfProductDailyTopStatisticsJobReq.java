/*
 * Holds the parameters for a daily top-product statistics job: a rank cutoff, the date to count
 * for, and the stores to include.
 */
package com.calvatro.product.model.dto.selection;

import java.util.Date;
import java.util.List;

/**
 *@ClassName SelfProductDailyTopStatisticsJobReq
 **/

public class SelfProductDailyTopStatisticsJobReq {

    /**
     * 排名最低多少名单品标记
     */
    private Integer topX=20;

    private Date statisticsDate;

    private List<Long> storeIdList;

    public Integer getTopX() {
        return topX;
    }

    /**
     * The field starts at 20; the setter does no check, so passing null replaces that default with
     * null.
     */
    public void setTopX(Integer topX) {
        this.topX = topX;
    }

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
