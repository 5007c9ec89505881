/*
 * Describes one product in a query result: ids, title and codes, brand and category ids with their
 * names, type and sale status, picture URL, English name, unit name, a recommended retail price
 * and a barcode. It is a plain serializable bean whose getters and setters store and return values
 * unchanged. Each documented field carries both the custom ApiModelProperty and the Swagger one,
 * so the same description is declared for both annotation sets.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Unknown JSON keys are skipped rather than causing a deserialization error, so a key spelled
 * differently from a property name is lost without warning.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(desc = "QueryProductOutVO")
@io.swagger.annotations.ApiModel
public class QueryProductOutVO implements Serializable {

	/**
	 * Serialization version id; objects written under a different value fail to deserialize.
	 */
	private static final long serialVersionUID = 4177712913387438158L;
    /**
     * The desc text and the Swagger value are separate strings; editing one without the other
     * makes the two descriptions disagree.
     */
    @ApiModelProperty(desc = "ID")
    @io.swagger.annotations.ApiModelProperty("ID")
    private Long id;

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
	 * 品牌外键
	 */
	@ApiModelProperty(desc = "品牌外键")
	@io.swagger.annotations.ApiModelProperty("品牌外键")
	private Long brandId;

    /**
     * 类目外键
     */
    @ApiModelProperty(desc = "类目外键")
    @io.swagger.annotations.ApiModelProperty("类目外键")
    private Long categoryId;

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
     * 主图url
     */
    @ApiModelProperty(desc = "主图url")
    @io.swagger.annotations.ApiModelProperty("主图url")
    private String mainPictureUrl;

    /**
     * 品牌名称
     */
    @ApiModelProperty(desc = "品牌名称")
    @io.swagger.annotations.ApiModelProperty("品牌名称")
    private String brandName;

    /**
     * 类目名称
     */
    @ApiModelProperty(desc = "类目名称")
    @io.swagger.annotations.ApiModelProperty("类目名称")
    private String categoryName;

    @ApiModelProperty(desc = "英文名称")
    @io.swagger.annotations.ApiModelProperty("英文名称")
    private String englishName;

    /**
     * 主计量单位名称
     */
    @ApiModelProperty(desc = "主计量单位名称")
    @io.swagger.annotations.ApiModelProperty("主计量单位名称")
    private String mainUnitName;

    /**
     * Unlike its neighbours, this field carries neither ApiModelProperty annotation, so no
     * description text is declared for it.
     */
    private BigDecimal recommendRetailPrice;

    /**
     * 产品条码
     */
    @ApiModelProperty(desc = "产品条码")
    @io.swagger.annotations.ApiModelProperty("产品条码")
    private String barCode;
    /**
     * The property is barCode with a capital C, so Jackson reads and writes the key barCode; a key
     * barcode, as ProductVO uses, does not match and is dropped because unknown keys are ignored.
     */
    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	/**
	 * Returns the stored code unchecked; null when the producer left it unset.
	 */
	public Integer getModelType() {
		return modelType;
	}

	public void setModelType(Integer modelType) {
		this.modelType = modelType;
	}

	public Integer getCanSale() {
		return canSale;
	}

	public void setCanSale(Integer canSale) {
		this.canSale = canSale;
	}

	public String getMainPictureUrl() {
		return mainPictureUrl;
	}

	public void setMainPictureUrl(String mainPictureUrl) {
		this.mainPictureUrl = mainPictureUrl;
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

	public String getEnglishName() {
		return englishName;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public String getMainUnitName() {
		return mainUnitName;
	}

	public void setMainUnitName(String mainUnitName) {
		this.mainUnitName = mainUnitName;
	}

	/**
	 * Price is a BigDecimal; compare with compareTo, since equals treats 10.0 and 10.00 as
	 * different.
	 */
	public BigDecimal getRecommendRetailPrice() {
		return recommendRetailPrice;
	}

	public void setRecommendRetailPrice(BigDecimal recommendRetailPrice) {
		this.recommendRetailPrice = recommendRetailPrice;
	}
}
