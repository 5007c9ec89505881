/*
 * Carries the parameters of a category attribute query: a category id, a list of category type
 * codes, a parent attribute-value id and a company id; Jackson ignores unknown JSON keys when
 * building it.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class QueryCtgAttrVO extends BasePO {

	private Long categoryId;

    private List<Integer> categoryTypes;


	private Long ctgAttValueParentId;
    private Long companyId;

	@Override
	public String toString() {
		// Prints only this class's four fields and does not call super.toString(), so values held
		// by BasePO never appear in the output.
		return "QueryCtgAttrVO{" +
				"categoryId=" + categoryId +
				", categoryTypes=" + categoryTypes +
				", ctgAttValueParentId=" + ctgAttValueParentId +
				", companyId=" + companyId +
				'}';
	}

	public List<Integer> getCategoryTypes() {
		return categoryTypes;
	}

	public void setCategoryTypes(List<Integer> categoryTypes) {
		this.categoryTypes = categoryTypes;
	}

	public Long getCtgAttValueParentId() {
		return ctgAttValueParentId;
	}

	public void setCtgAttValueParentId(Long ctgAttValueParentId) {
		this.ctgAttValueParentId = ctgAttValueParentId;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}
}
