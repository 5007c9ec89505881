/*
 * Serves both as a paged query and as a result row for product cost details by warehouse. Because
 * it extends Pagination, paging parameters travel together with filter fields such as codeList.
 * Each instance also carries one product's names, specification, stock count and cost price.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Jackson drops startItem when writing and reading JSON, and ignores unknown incoming properties,
 * so extra client fields do not fail binding.
 */
@JsonIgnoreProperties(value = {"startItem"}, ignoreUnknown = true)
public class ProductCostDetailVO extends Pagination implements Serializable {

	/**
	 * 订单id
	 */
	private Long id;


	/**
	 * 医药药品类型
	 */
	private Integer medicalProductType;
	/**
	 * 仓库名称
	 */
	private String warehouseName;

	/**
	 * 仓库编码
	 */
	private String warehouseCode;

	/**
	 * 物流仓库code
	 */
	private String outWarehouseCode;
	/**
	 * 第三方编码
	 */
	private String code;
	/**
	 * 精简代码
	 */
	private String thirdProductCode;
	/**
	 * 名称
	 */
	private String chineseName;


	/**
	 * 医药商品名
	 */
	private String medicalName;


	/**
	 * 规格
	 */
	private String medicalStandard;


	/**
	 * 库存
	 */
	private Long stockNum;
	/**
	 * 价格
	 */
	private BigDecimal costPrice;

	/**
	 * 医药商品类型
	 */
	private String medicalProductTypeStr;

	// Holds several codes at once, where code holds one. It may be null or empty, and the getter
	// hands out the stored list itself.
	private List<String> codeList;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	// This numeric type is stored beside its display text medicalProductTypeStr, and setting one
	// does not update the other.
	public Integer getMedicalProductType() {
		return medicalProductType;
	}

	public void setMedicalProductType(Integer medicalProductType) {
		this.medicalProductType = medicalProductType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getThirdProductCode() {
		return thirdProductCode;
	}

	public void setThirdProductCode(String thirdProductCode) {
		this.thirdProductCode = thirdProductCode;
	}

	public String getMedicalName() {
		return medicalName;
	}

	public void setMedicalName(String medicalName) {
		this.medicalName = medicalName;
	}

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getMedicalStandard() {
		return medicalStandard;
	}

	public void setMedicalStandard(String medicalStandard) {
		this.medicalStandard = medicalStandard;
	}

	// Stock here is a whole-number Long, while RedisStoreStockVO keeps stock quantities as
	// BigDecimal.
	public Long getStockNum() {
		return stockNum;
	}

	public void setStockNum(Long stockNum) {
		this.stockNum = stockNum;
	}

	// BigDecimal keeps the price exact; it stays null until set.
	public BigDecimal getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(BigDecimal costPrice) {
		this.costPrice = costPrice;
	}

	public String getMedicalProductTypeStr() {
		return medicalProductTypeStr;
	}

	public void setMedicalProductTypeStr(String medicalProductTypeStr) {
		this.medicalProductTypeStr = medicalProductTypeStr;
	}

	public List<String> getCodeList() {
		return codeList;
	}

	public void setCodeList(List<String> codeList) {
		this.codeList = codeList;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getOutWarehouseCode() {
		return outWarehouseCode;
	}

	public void setOutWarehouseCode(String outWarehouseCode) {
		this.outWarehouseCode = outWarehouseCode;
	}
}
