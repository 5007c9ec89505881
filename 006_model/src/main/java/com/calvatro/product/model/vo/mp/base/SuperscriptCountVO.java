/*
 * Pairs an interval type code with a Long count of items under it, as a plain mutable holder read
 * and written through getters and setters.
 */
package com.calvatro.product.model.vo.mp.base;

public class SuperscriptCountVO {

	private Integer intervalType;
	private Long intervalTypeCount;

	public Integer getIntervalType() {
		return intervalType;
	}

	public void setIntervalType(Integer intervalType) {
		this.intervalType = intervalType;
	}

	public Long getIntervalTypeCount() {
		return intervalTypeCount;
	}

	public void setIntervalTypeCount(Long intervalTypeCount) {
		this.intervalTypeCount = intervalTypeCount;
	}
}
