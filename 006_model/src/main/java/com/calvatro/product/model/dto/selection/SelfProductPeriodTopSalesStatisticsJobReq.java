/*
 * Input for the period top-sales statistics job: a statistics date and topX, which starts at 20,
 * so an unset request ranks the top 20; setTopX(null) clears that default.
 */
package com.calvatro.product.model.dto.selection;

import java.io.Serializable;
import java.util.Date;

public class SelfProductPeriodTopSalesStatisticsJobReq implements Serializable {

    /**
     * topX统计，默认20
     */
    private Integer topX = 20;

	/**
	 * 统计日期
	 */
	private Date statisticsDate;

	public Integer getTopX() {
		return topX;
	}

	public void setTopX(Integer topX) {
		this.topX = topX;
	}

	public Date getStatisticsDate() {
		return statisticsDate;
	}

	public void setStatisticsDate(Date statisticsDate) {
		this.statisticsDate = statisticsDate;
	}
}
