/*
 * Collects the filters and paging values for a paged search by SKU code list, generic name,
 * standard and barcode. The ApiModelProperty annotations only supply API documentation text and
 * add no validation. All fields are reference types, so an unset filter or paging value stays
 * null.
 */
package com.calvatro.product.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

public class SpuSpecPageQueryDTO implements Serializable {
	@ApiModelProperty("标品ID")
	private List<String> ztSkuCodeList;
	@ApiModelProperty("sku 通用名")
	private String medicalGeneralName;
	@ApiModelProperty("sku 医药规格")
	private String medicalStandard;
	@ApiModelProperty("sku 69码")
	private String barcode;

	/**
	 * No default page or size is set here, so null is passed on to whatever runs the query.
	 */
	private Integer page;

	private Integer size;

	public List<String> getZtSkuCodeList() {
		return ztSkuCodeList;
	}

	public void setZtSkuCodeList(List<String> ztSkuCodeList) {
		this.ztSkuCodeList = ztSkuCodeList;
	}

	public String getMedicalGeneralName() {
		return medicalGeneralName;
	}

	public void setMedicalGeneralName(String medicalGeneralName) {
		this.medicalGeneralName = medicalGeneralName;
	}

	public String getMedicalStandard() {
		return medicalStandard;
	}

	public void setMedicalStandard(String medicalStandard) {
		this.medicalStandard = medicalStandard;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}
}
