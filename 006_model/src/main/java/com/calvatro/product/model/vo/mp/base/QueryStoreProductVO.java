/*
 * Holds the criteria for a store-product search. These are exact values such as title, codes,
 * barcode, brand, category, operation strategy, inventory, merchant, company, availability and
 * product type, plus fuzzy-text variants and several id and name lists. It extends Pagination, so
 * one object carries both these criteria and whatever that parent defines. The class applies no
 * matching or validation itself, and Jackson skips unknown request properties instead of failing.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 门店商品查询vo
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryStoreProductVO extends Pagination implements Serializable {

    @ApiModelProperty("商品名称")
    private String productTitle;
    @ApiModelProperty("商品编码")
    private String productCode;
    @ApiModelProperty("商品条码")
    private String barcode;
    @ApiModelProperty("品牌id")
    private Long brandId;
    @ApiModelProperty("类目ID")
    private Long categoryId;
    @ApiModelProperty("经营状态Id")
    private Long operationStrategyId;
    @ApiModelProperty("库存组织ID")
    private Long inventoryId;
    @ApiModelProperty("商家ID")
    private Long merchantId;
    /**
     * Integer rather than int, so it stays null when a request omits it; the annotation names 1
     * and 0, but nothing here rejects other values.
     */
    @ApiModelProperty("启用状态 1-启用 0-禁用")
    private Integer isAvailable;
    @ApiModelProperty("商品类型  1-实体商品，21-积分商品")
    private Integer modelType;
    @ApiModelProperty("第三方编码")
    private String thirdProductCode;
    /**
     * Kept apart from merchantId and merchantIdList; this class neither merges nor ranks the three
     * merchant filters against each other.
     */
    private List<Long> authMerchantIds;

	/**
	 * Sits alongside the single categoryId; both can be set at once and neither overrides the
	 * other here.
	 */
	private List<Long> categoryIds;
	

	/**
	 * The merchant and inventory id and name lists are independent fields; nothing keeps an id
	 * list and its name list the same length or in matching order.
	 */
	private List<Long> merchantIdList;
    private List<String> merchantNameList;
    private List<Long> inventoryIdList;
    private List<String> inventoryNameList;

    public List<Long> getInventoryIdList() {
        return inventoryIdList;
    }

    public void setInventoryIdList(List<Long> inventoryIdList) {
        this.inventoryIdList = inventoryIdList;
    }

    public List<String> getInventoryNameList() {
        return inventoryNameList;
    }

    public void setInventoryNameList(List<String> inventoryNameList) {
        this.inventoryNameList = inventoryNameList;
    }

    public List<String> getMerchantNameList() {
        return merchantNameList;
    }

    public void setMerchantNameList(List<String> merchantNameList) {
        this.merchantNameList = merchantNameList;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Declared after its accessors; field order has no effect in Java, and companyId is included
     * in toString.
     */
    private Long companyId;

    /**
     * Stored separately from productTitle; both can be set together, and this class does not
     * decide which one a query treats as a partial match.
     */
    private String fuzzyProductTitle;

    private String fuzzyProductCode;

    private String fuzzyThirdProductCode;


    public String getFuzzyProductTitle() {
        return fuzzyProductTitle;
    }

    public void setFuzzyProductTitle(String fuzzyProductTitle) {
        this.fuzzyProductTitle = fuzzyProductTitle;
    }

    public String getFuzzyProductCode() {
        return fuzzyProductCode;
    }

    public void setFuzzyProductCode(String fuzzyProductCode) {
        this.fuzzyProductCode = fuzzyProductCode;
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

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getFuzzyThirdProductCode() {
        return fuzzyThirdProductCode;
    }

    public void setFuzzyThirdProductCode(String fuzzyThirdProductCode) {
        this.fuzzyThirdProductCode = fuzzyThirdProductCode;
    }

    public String getBarcode() {
        return barcode;
    }
    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
    
    public Long getBrandId() {
        return brandId;
    }
    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }
    public Long getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
    public Long getOperationStrategyId() {
        return operationStrategyId;
    }
    public void setOperationStrategyId(Long operationStrategyId) {
        this.operationStrategyId = operationStrategyId;
    }
    public Long getInventoryId() {
        return inventoryId;
    }
    public void setInventoryId(Long inventoryId) {
        this.inventoryId = inventoryId;
    }
    public Long getMerchantId() {
        return merchantId;
    }
    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
    public Integer getIsAvailable() {
        return isAvailable;
    }
    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
    
    public Integer getModelType() {
        return modelType;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
    }

    /**
     * Prints every scalar criterion but none of the list fields, so a logged instance never shows
     * authMerchantIds, categoryIds or the merchant and inventory lists. The parent's text is
     * appended after the closing brace, e.g. QueryStoreProductVO{... modelType=1} followed by
     * super.toString().
     */
    @Override
    public String toString() {
        return "QueryStoreProductVO{" +
                "fuzzyProductTitle='" + fuzzyProductTitle + '\'' +
                ", fuzzyProductCode='" + fuzzyProductCode + '\'' +
                ", productTitle='" + productTitle + '\'' +
                ", productCode='" + productCode + '\'' +
                ", thirdProductCode='" + thirdProductCode + '\'' +
                ", fuzzyThirdProductCode='" + fuzzyThirdProductCode + '\'' +
                ", barcode='" + barcode + '\'' +
                ", brandId=" + brandId +
                ", categoryId=" + categoryId +
                ", operationStrategyId=" + operationStrategyId +
                ", inventoryId=" + inventoryId +
                ", merchantId=" + merchantId +
                ", companyId=" + companyId +
                ", isAvailable=" + isAvailable +
                ", modelType=" + modelType +
                "} " + super.toString();
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setAuthMerchantIds(List<Long> authMerchantIds) {
		this.authMerchantIds = authMerchantIds;
	}

	public List<Long> getAuthMerchantIds() {
		return authMerchantIds;
	}

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }
}
