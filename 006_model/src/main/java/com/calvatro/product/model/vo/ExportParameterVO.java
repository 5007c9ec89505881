/*
 * Request object for an export query that inherits paging settings from Pagination and adds
 * filters. The filters are product ids, the store, merchant and warehouse ids the caller has
 * rights to, a list of integer use types, a company id and a data type. With Jackson's
 * ignoreUnknown, a JSON body may carry extra keys without failing to bind.
 */
package com.calvatro.product.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExportParameterVO extends Pagination implements Serializable {
	/**
	 * The fixed serialVersionUID keeps the serialized form's id stable when fields change, instead
	 * of letting Java derive one from the class shape.
	 */
	private static final long serialVersionUID = 4788196641156271691L;
	@ApiModelProperty("商品id集合")
	private List<Long> idList;
	@ApiModelProperty("有权限店铺集合")
	private List<Long> authStoreIds;
	@ApiModelProperty("有权限商家集合")
	private List<Long> authMerchantIds;
	@ApiModelProperty("有权限仓库集合")
	private List<Long> authWarehouseIds;
	@ApiModelProperty("商品id集合")
	private List<Integer> useTypeList;
	@ApiModelProperty("公司id")
	private Long companyId;
	@ApiModelProperty("商品数据类型")
	private Integer dataType;

	public List<Long> getIdList() {
		return idList;
	}

	public void setIdList(List<Long> idList) {
		this.idList = idList;
	}

	/**
	 * Each setter keeps the list reference it is given. A null list and an empty list are both
	 * stored as passed, and telling them apart is left to the code that reads the filter.
	 */
	public List<Long> getAuthStoreIds() {
		return authStoreIds;
	}

	public void setAuthStoreIds(List<Long> authStoreIds) {
		this.authStoreIds = authStoreIds;
	}

	public List<Long> getAuthMerchantIds() {
		return authMerchantIds;
	}

	public void setAuthMerchantIds(List<Long> authMerchantIds) {
		this.authMerchantIds = authMerchantIds;
	}

	public List<Long> getAuthWarehouseIds() {
		return authWarehouseIds;
	}

	public void setAuthWarehouseIds(List<Long> authWarehouseIds) {
		this.authWarehouseIds = authWarehouseIds;
	}

	public List<Integer> getUseTypeList() {
		return useTypeList;
	}

	public void setUseTypeList(List<Integer> useTypeList) {
		this.useTypeList = useTypeList;
	}

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public Integer getDataType() {
		return dataType;
	}

	public void setDataType(Integer dataType) {
		this.dataType = dataType;
	}

}
