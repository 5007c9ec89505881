/*
 * Query parameters for a day's top-X self-operated products over a set of stores; statisticsFlag
 * and topStatisticsFlag share the same 0/1 time-point coding.
 */
package com.calvatro.product.model.dto.selection;

import java.util.Collection;
import java.util.Date;

/**
 * 查询自营商品日销量topX
 */
public class SelfProductDailySalesDTO {

    /**
     * 统计日期
     */
    private Date statisticsDate;

    /**
     * 商家id
     */
    private Collection<Long> storeIdList;

    /**
     * 统计时点 0-早晨 1-午夜
     */
    private Integer statisticsFlag;

	/**
	 * 所属topX统计 对应统计时点 0-早晨 1-午夜
	 */
    private Integer topStatisticsFlag;

	/**
	 * topX统计 想计算top20或者top50设置此字段
	 */
	private Integer topX;

    /**
     * Accepts any Collection, so a List may repeat a store id where a Set cannot; the setter
     * stores the reference it is given, null included.
     */
    public Collection<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(Collection<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public Integer getStatisticsFlag() {
        return statisticsFlag;
    }

    public void setStatisticsFlag(Integer statisticsFlag) {
        this.statisticsFlag = statisticsFlag;
    }

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

	public Integer getTopStatisticsFlag() {
		return topStatisticsFlag;
	}

	public void setTopStatisticsFlag(Integer topStatisticsFlag) {
		this.topStatisticsFlag = topStatisticsFlag;
	}

	/**
	 * Null until set, unlike the job request, whose topX starts at 20.
	 */
	public Integer getTopX() {
		return topX;
	}

	public void setTopX(Integer topX) {
		this.topX = topX;
	}

}
