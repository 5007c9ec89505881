/*
 * Carries an optional id, paging values, a unit of measurement's code and names (one of them in a
 * second language) and product references between JSON and Java. Every getter and setter reads or
 * writes its field directly, with no checks and no derived values.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * With ignoreUnknown, Jackson drops JSON properties that have no matching accessor instead of
 * failing, so a caller can send a larger object; a misspelt key is lost without any error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
public class QueryCalculationVO {
	private static final long serialVersionUID = -2808445522609523079L;

	@ApiModelProperty(value = "ID")
	private Long id;

	/**
	 * Paging values are plain Integers with no default and no range check; null means the caller
	 * did not send them, and this class applies no fallback.
	 */
	@ApiModelProperty(value = "当前页")
	private Integer currentPage;

	@ApiModelProperty(value = "总共多少页")
	private Integer itemsPerPage;

	@ApiModelProperty(value = "计量单位名称")
	private String calculationUnitName;

	@ApiModelProperty(value = "计量单位code")
	private String calculationUnitCode;

	/**
	 * Product references are held as Strings, so numeric ids arriving in JSON are kept as text.
	 */
	@ApiModelProperty(value = "产品id")
	private String productId;

	@ApiModelProperty(value = "商品ID")
	private String merchantProdId;

	@ApiModelProperty(value = "计量单位名称(二语言)")
	private String calculationUnitNameLan2;

	public String getCalculationUnitNameLan2() {
		return calculationUnitNameLan2;
	}

	public void setCalculationUnitNameLan2(String calculationUnitNameLan2) {
		this.calculationUnitNameLan2 = calculationUnitNameLan2;
	}

	public String getMerchantProdId() {
		return merchantProdId;
	}

	public void setMerchantProdId(String merchantProdId) {
		this.merchantProdId = merchantProdId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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
