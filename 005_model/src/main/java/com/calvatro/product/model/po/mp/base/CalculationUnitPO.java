/*
 * Data holder for a calculation unit: a name, a code, a second-language name, a deletion flag, and
 * two @Transient paging values for page number and page size. Jackson ignores unknown JSON
 * properties when reading it, and every member is a plain accessor.
 */
package com.calvatro.product.model.po.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.ProjectBasePO;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CalculationUnitPO extends ProjectBasePO implements Serializable{

	private static final long serialVersionUID = -4218058590442461383L;
	
	private String calculationUnitName;
    private String calculationUnitCode;
    private String calculationUnitNameLan2;

	/**
	 * 是否删除 0否 1是
	 */
	private Long isDeleted;

	/**
	 * 查询页码
	 */
	@Transient
	private Integer currentPage;

	/**
	 * 每页条数
	 */
	@Transient
	private Integer itemsPerPage;
	

	public String getCalculationUnitNameLan2() {
		return calculationUnitNameLan2;
	}

	public void setCalculationUnitNameLan2(String calculationUnitNameLan2) {
		this.calculationUnitNameLan2 = calculationUnitNameLan2;
	}

	public String getCalculationUnitName() {
		return calculationUnitName;
	}

	public void setCalculationUnitName(String calculationUnitName) {
		this.calculationUnitName = calculationUnitName;
	}

	public String getCalculationUnitCode() {
		return calculationUnitCode;
	}

	public void setCalculationUnitCode(String calculationUnitCode) {
		this.calculationUnitCode = calculationUnitCode;
	}

	/**
	 * This flag is a Long, unlike the Integer flag in ProductCombineGroupPO. Calling equals(1) on
	 * a stored 1 returns false, so compare with 1L or longValue().
	 */
	public Long getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(Long isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * Paging values are nullable Integers. Unboxing an unset page or size throws
	 * NullPointerException, so callers that need defaults must supply them.
	 */
	public Integer getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(Integer currentPage) {
		this.currentPage = currentPage;
	}

	public Integer getItemsPerPage() {
		return itemsPerPage;
	}

	public void setItemsPerPage(Integer itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}
}
