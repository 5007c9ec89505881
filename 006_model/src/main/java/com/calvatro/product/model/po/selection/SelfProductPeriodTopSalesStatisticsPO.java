/*
 * Carries a statistics record for a period: the period's type and bounds, a statistics date, a
 * list of date strings, and three collections of product codes. Its only behaviour is plain
 * accessors, and it inherits whatever shared fields ProjectBasePO carries.
 */
package com.calvatro.product.model.po.selection;

import com.calvatro.product.model.common.ProjectBasePO;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class SelfProductPeriodTopSalesStatisticsPO extends ProjectBasePO {

    private Integer periodType;
    private Date periodBeginTime;
    private Date periodEndTime;
    private Date statisticsDate;
    /**
     * Kept as a list of strings, separate from statisticsDate; nothing here keeps the two in step,
     * so setting one leaves the other as it was.
     */
    private List<String> statisticsDateJson;

    /**
     * The three code collections are stored and returned by reference, with no copy. A caller that
     * later changes a collection it passed to a setter, or one it got from a getter, changes what
     * this object holds.
     */
    private Collection<String> storeRankProductCodes;
    private Collection<String> coreStoreRankProductCodes;
    private Collection<String> storeRankProductTotalCodes;

    public Integer getPeriodType() {
        return periodType;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public Date getPeriodBeginTime() {
        return periodBeginTime;
    }

    public void setPeriodBeginTime(Date periodBeginTime) {
        this.periodBeginTime = periodBeginTime;
    }

    public Date getPeriodEndTime() {
        return periodEndTime;
    }

    public void setPeriodEndTime(Date periodEndTime) {
        this.periodEndTime = periodEndTime;
    }

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public List<String> getStatisticsDateJson() {
        return statisticsDateJson;
    }

    public void setStatisticsDateJson(List<String> statisticsDateJson) {
        this.statisticsDateJson = statisticsDateJson;
    }

    public Collection<String> getStoreRankProductCodes() {
        return storeRankProductCodes;
    }

    public void setStoreRankProductCodes(Collection<String> storeRankProductCodes) {
        this.storeRankProductCodes = storeRankProductCodes;
    }

    public Collection<String> getCoreStoreRankProductCodes() {
        return coreStoreRankProductCodes;
    }

    public void setCoreStoreRankProductCodes(Collection<String> coreStoreRankProductCodes) {
        this.coreStoreRankProductCodes = coreStoreRankProductCodes;
    }

    public Collection<String> getStoreRankProductTotalCodes() {
        return storeRankProductTotalCodes;
    }

    public void setStoreRankProductTotalCodes(Collection<String> storeRankProductTotalCodes) {
        this.storeRankProductTotalCodes = storeRankProductTotalCodes;
    }
}
