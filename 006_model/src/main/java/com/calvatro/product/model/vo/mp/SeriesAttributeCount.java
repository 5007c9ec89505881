/*
 * Holds one attribute name id, one attribute value id and a count for that pair, bound from JSON
 * with unknown properties skipped.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SeriesAttributeCount {
	/*属性名ID*/
	private Long attNameId;
	/*属性值ID*/
	private Long attValueId;
	/*属性值数量*/
	private Integer count;
	public Long getAttNameId() {
		return attNameId;
	}
	public void setAttNameId(Long attNameId) {
		this.attNameId = attNameId;
	}
	public Long getAttValueId() {
		return attValueId;
	}
	public void setAttValueId(Long attValueId) {
		this.attValueId = attValueId;
	}
	/**
	 * Boxed, so it is null when the JSON has no count, and unboxing it then throws.
	 */
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	
	
}
