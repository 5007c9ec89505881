/*
 * Query parameters for one store's top-X self-operated products over a time window bounded by
 * begin and end instants, tagged with the same 0/1 topX run flag as the daily query.
 */
package com.calvatro.product.model.dto.selection;

import java.util.Date;

public class SelfProductPeriodTopSalesDTO {

    /**
     * 时段销量开始时点
     */
    private Date periodBeginTime;

	/**
	 * 时段销量结束时点
	 */
	private Date periodEndTime;

	/**
	 * 商家id
	 */
	private Long storeId;

	/**
	 * 所属topX统计 对应统计时点 0-早晨 1-午夜
	 */
	private Integer topStatisticsFlag;

	/**
	 * topX统计 想计算top20或者top50设置此字段
	 */
	private Integer topX;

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

	public Integer getTopStatisticsFlag() {
		return topStatisticsFlag;
	}

	public void setTopStatisticsFlag(Integer topStatisticsFlag) {
		this.topStatisticsFlag = topStatisticsFlag;
	}

	/**
	 * Null until set; the default of 20 from the job request does not apply here.
	 */
	public Integer getTopX() {
		return topX;
	}

	public void setTopX(Integer topX) {
		this.topX = topX;
	}

	/**
	 * A single store per query, where the daily query takes a collection of store ids.
	 */
	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}
}
