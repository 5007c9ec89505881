/*
 * Describes one store product for display: its identity and text, category and brand with names
 * and full paths, operation strategy, and model type and availability display values. It also
 * holds the store, merchant, sale price, stock and inventory it belongs to. Ids and their display
 * names sit in separate fields, so each pair is filled and read independently. The class only
 * stores values, extends BasePO, is Serializable with a fixed serialVersionUID, and ignores
 * unknown JSON properties.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * @Description 门店商品vo
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreProductVO extends BasePO implements Serializable {

	/**
	 * Fixed so the serialized form keeps matching after recompiles; changing it makes previously
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1L;

	@ApiModelProperty("产品id")
	private Long productId;
	@ApiModelProperty("商品名称")
	private String productTitle;
	@ApiModelProperty("商品编码")
	private String productCode;
	/**
	 * Display name paired with operationStrategyId; nothing here keeps the name consistent with
	 * the id.
	 */
	private String operationStrategyName;
	@ApiModelProperty("经营状态ID")
	private Long operationStrategyId;
	@ApiModelProperty("商品类型 1- 实体商品 ；21-积分商品 ")
	private Integer modelType;
	/**
	 * Holds text for modelType, much as isAvailableValue holds text for availability; there is no
	 * availability code field in this class, only that text.
	 */
	private String modelTypeValue;
	@ApiModelProperty("类目ID")
	private Long categoryId;
	@ApiModelProperty("品牌ID")
	private Long brandId;
	@ApiModelProperty("品牌名称")
	private String brandName;
	@ApiModelProperty("商品类目")
	private String categoryName;
	@ApiModelProperty("商品类目全路径")
	private String categoryFullNamePath;
	/**
	 * A single String, not a list, so any separator between the ids in the path is chosen by
	 * whoever fills it; the class never parses it.
	 */
	@ApiModelProperty("商品类目全路径ID")
	private String categoryFullIdPath;
	@ApiModelProperty("主图")
	private String mainPictureUrl;
	/**
	 * The setter keeps the caller's list without copying, and toString leaves this list out.
	 */
	@ApiModelProperty("编码codes")
	private List<String> codesList;
	@ApiModelProperty("启用值")
	private String isAvailableValue;

	private Long storeId;
	@ApiModelProperty("商家ID")
	private Long merchantId;
	private String merchantName;
	private String storeName;
	/**
	 * BigDecimal keeps the price exact; compare prices with compareTo, since equals also checks
	 * scale and treats 10.0 and 10.00 as unequal.
	 */
	@ApiModelProperty("售价")
	private BigDecimal salePrice;
	/**
	 * Integer, so an unfilled stock stays null, which is distinct from a stock of zero.
	 */
	@ApiModelProperty("总库存")
	private Integer actualStock;
	@ApiModelProperty("库存组织Id")
	private Long inventoryId;
	private String inventoryName;
	/**
	 * Separate from productId, and toString omits it along with codesList.
	 */
	@ApiModelProperty("商品Id")
	private Long merchantProductId;

	public String getInventoryName() {
		return inventoryName;
	}

	public void setInventoryName(String inventoryName) {
		this.inventoryName = inventoryName;
	}

	public String getModelTypeValue() {
		return modelTypeValue;
	}

	public void setModelTypeValue(String modelTypeValue) {
		this.modelTypeValue = modelTypeValue;
	}

	public String getIsAvailableValue() {
		return isAvailableValue;
	}

	public void setIsAvailableValue(String isAvailableValue) {
		this.isAvailableValue = isAvailableValue;
	}

	public List<String> getCodesList() {
		return codesList;
	}

	public void setCodesList(List<String> codesList) {
		this.codesList = codesList;
	}

	public Long getInventoryId() {
		return inventoryId;
	}

	public void setInventoryId(Long inventoryId) {
		this.inventoryId = inventoryId;
	}

	public BigDecimal getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	public Integer getActualStock() {
		return actualStock;
	}

	public void setActualStock(Integer actualStock) {
		this.actualStock = actualStock;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getOperationStrategyName() {
		return operationStrategyName;
	}

	public void setOperationStrategyName(String operationStrategyName) {
		this.operationStrategyName = operationStrategyName;
	}

	public Long getOperationStrategyId() {
		return operationStrategyId;
	}

	public void setOperationStrategyId(Long operationStrategyId) {
		this.operationStrategyId = operationStrategyId;
	}

	public String getMainPictureUrl() {
		return mainPictureUrl;
	}

	public void setMainPictureUrl(String mainPictureUrl) {
		this.mainPictureUrl = mainPictureUrl;
	}

	public Long getProductId() {
		return productId;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}


	public Integer getModelType() {
		return modelType;
	}

	public void setModelType(Integer modelType) {
		this.modelType = modelType;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public Long getBrandId() {
		return brandId;
	}

	public void setBrandId(Long brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * Wraps string fields in single quotes and prints numbers bare; unlike QueryStoreProductVO it
	 * does not append super.toString(), so nothing from BasePO appears.
	 */
	@Override
	public String toString() {
		return "StoreProductVO{" +
				"productId=" + productId +
				", productTitle='" + productTitle + '\'' +
				", productCode='" + productCode + '\'' +
				", operationStrategyName='" + operationStrategyName + '\'' +
				", operationStrategyId=" + operationStrategyId +
				", modelType=" + modelType +
				", modelTypeValue='" + modelTypeValue + '\'' +
				", categoryId=" + categoryId +
				", brandId=" + brandId +
				", brandName='" + brandName + '\'' +
				", categoryName='" + categoryName + '\'' +
				", categoryFullNamePath='" + categoryFullNamePath + '\'' +
				", categoryFullIdPath='" + categoryFullIdPath + '\'' +
				", mainPictureUrl='" + mainPictureUrl + '\'' +
				", isAvailableValue='" + isAvailableValue + '\'' +
				", storeId=" + storeId +
				", merchantId=" + merchantId +
				", merchantName='" + merchantName + '\'' +
				", storeName='" + storeName + '\'' +
				", salePrice=" + salePrice +
				", actualStock=" + actualStock +
				", inventoryId=" + inventoryId +
				", inventoryName='" + inventoryName + '\'' +
				'}';
	}

	public String getCategoryFullNamePath() {
		return categoryFullNamePath;
	}

	public void setCategoryFullNamePath(String categoryFullNamePath) {
		this.categoryFullNamePath = categoryFullNamePath;
	}

	public String getCategoryFullIdPath() {
		return categoryFullIdPath;
	}

	public void setCategoryFullIdPath(String categoryFullIdPath) {
		this.categoryFullIdPath = categoryFullIdPath;
	}

	public Long getStoreId() {
		return storeId;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public Long getMerchantProductId() {
		return merchantProductId;
	}

	public void setMerchantProductId(Long merchantProductId) {
		this.merchantProductId = merchantProductId;
	}
}
