/*
 * Carries an operation status for API transport on top of BasePO: its code and name, separate
 * fuzzy code and name fields, its id and a company id. Unknown JSON properties are ignored on
 * input, and the only logic is plain accessors and a string form.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperationStrategyVO extends BasePO {
	@ApiModelProperty("经营状态编码")
	private String opStatusCode;
	/**
	 * The fuzzy fields are stored apart from opStatusCode and opStatusName, so setting one pair
	 * never changes the other.
	 */
	private String fuzzyOpStatusCode;
	private String fuzzyOpStatusName;
	@ApiModelProperty("经营状态名称")
	private String opStatusName;
	/**
	 * 经营状态id
	 */
	@ApiModelProperty("经营状态Id")
	private Long norId;
	/**
	 * 租户id
	 */
	private Long companyId;

	public Long getNorId() {
		return norId;
	}

	public void setNorId(Long norId) {
		this.norId = norId;
	}

	public String getFuzzyOpStatusCode() {
		return fuzzyOpStatusCode;
	}

	public void setFuzzyOpStatusCode(String fuzzyOpStatusCode) {
		this.fuzzyOpStatusCode = fuzzyOpStatusCode;
	}

	public String getFuzzyOpStatusName() {
		return fuzzyOpStatusName;
	}

	public void setFuzzyOpStatusName(String fuzzyOpStatusName) {
		this.fuzzyOpStatusName = fuzzyOpStatusName;
	}

	public String getOpStatusCode() {
		return opStatusCode;
	}

	public void setOpStatusCode(String opStatusCode) {
		this.opStatusCode = opStatusCode;
	}

	public String getOpStatusName() {
		return opStatusName;
	}

	public void setOpStatusName(String opStatusName) {
		this.opStatusName = opStatusName;
	}

	/**
	 * These overrides read and write this class's own companyId field, so a call made through a
	 * BasePO reference reaches this field and not any state kept by BasePO.
	 */
	@Override
	public Long getCompanyId() {
		return companyId;
	}

	@Override
	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	@Override
	public String toString() {
		// Lists only the six fields of this class; nothing from BasePO is included.
		return "OperationStrategyVO{" +
				"opStatusCode='" + opStatusCode + '\'' +
				", fuzzyOpStatusCode='" + fuzzyOpStatusCode + '\'' +
				", fuzzyOpStatusName='" + fuzzyOpStatusName + '\'' +
				", opStatusName='" + opStatusName + '\'' +
				", norId=" + norId +
				", companyId=" + companyId +
				'}';
	}
}
