/*
 * Collects product search criteria: title, code and third-party code, lists of brand, category and
 * product ids and of barcodes, plus type and sale-status codes. It extends BasePO and is
 * serializable, and every list is stored and returned as the same reference the caller passed in,
 * with no copying or normalising.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Jackson ignores request keys with no matching property, so an unsupported criterion is dropped
 * instead of rejected.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(desc = "QueryProductVO")
@io.swagger.annotations.ApiModel
public class QueryProductVO extends BasePO implements Serializable {

	/**
	 * Serialization version id; changing it breaks deserialization of instances written with the
	 * old value.
	 */
	private static final long serialVersionUID = 3112729146305774468L;
    @ApiModelProperty(desc = "产品名称")
    @io.swagger.annotations.ApiModelProperty("产品名称")
    private String title;

    /**
     * 产品编码
     */
    @ApiModelProperty(desc = "产品编码")
    @io.swagger.annotations.ApiModelProperty("产品编码")
    private String code;

    /**
     * 第三方产品编码
     */
    @ApiModelProperty(desc = "第三方产品编码")
    @io.swagger.annotations.ApiModelProperty("第三方产品编码")
    private String thirdProductCode;

	/**
	 * 品牌外键列表
	 */
	@ApiModelProperty(desc = "品牌外键列表")
	@io.swagger.annotations.ApiModelProperty("品牌外键列表")
	private List<Long> brandIds;

    /**
     * 类目外键列表
     */
    @ApiModelProperty(desc = "类目外键列表")
    @io.swagger.annotations.ApiModelProperty("类目外键列表")
    private List<Long> categoryIds;

    /**
     * 默认1表示商品，2表示服务
     */
    @ApiModelProperty(desc = "默认1表示商品，2表示服务")
    @io.swagger.annotations.ApiModelProperty("默认1表示商品，2表示服务")
    private Integer			modelType;

    /**
     * 上下架状态 0-下架 1-上架
     */
    @ApiModelProperty(desc = "上下架状态 0-下架 1-上架")
    @io.swagger.annotations.ApiModelProperty("上下架状态 0-下架 1-上架")
    private Integer			canSale;
    /**
     * 产品Id列表
     */
    @ApiModelProperty(desc = "产品Id列表")
    @io.swagger.annotations.ApiModelProperty("产品Id列表")
    private List<Long> ids;


    /**
     * Barcodes are kept as strings, so leading zeros survive; an empty list and null are stored as
     * different values.
     */
    @ApiModelProperty(desc = "产品条码列表")
    @io.swagger.annotations.ApiModelProperty("产品条码列表")
    private List<String>	barcodes;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	/**
	 * Returns the caller's own list object; adding to it afterwards changes the criteria this
	 * object holds.
	 */
	public List<Long> getBrandIds() {
		return brandIds;
	}

	public void setBrandIds(List<Long> brandIds) {
		this.brandIds = brandIds;
	}

	public List<Long> getCategoryIds() {
		return categoryIds;
	}

	public void setCategoryIds(List<Long> categoryIds) {
		this.categoryIds = categoryIds;
	}

	public Integer getModelType() {
		return modelType;
	}

	public void setModelType(Integer modelType) {
		this.modelType = modelType;
	}

	/**
	 * canSale and modelType are single codes, unlike the list criteria, so this object can hold
	 * only one status and one type at a time.
	 */
	public Integer getCanSale() {
		return canSale;
	}

	public void setCanSale(Integer canSale) {
		this.canSale = canSale;
	}

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

	public List<String> getBarcodes() {
		return barcodes;
	}

	public void setBarcodes(List<String> barcodes) {
		this.barcodes = barcodes;
	}
}
