/*
 * Mutable BasePO subclass with only a store id and a statistics date, each exposed by a getter and
 * a setter with no checks.
 */
package com.calvatro.product.model.po.selection;

import com.calvatro.project.support.base.model.BasePO;
import java.util.Date;

public class SelfProductDailyTopSalesStatisticsPO extends BasePO {
    private static final long serialVersionUID = 1L;

    private Long storeId;
    /**
     * The Date is stored by reference, not copied.
     */
    private Date statisticsDate;

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }
}
