/*
 * Carries only a statisticsDate for a statistics job; the Date is stored by reference and stays
 * null until set.
 */
package com.calvatro.product.model.dto.selection;

import java.io.Serializable;
import java.util.Date;

public class ThirdProductDailySalesStatisticsJobReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date statisticsDate;

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }
}
