/*
 * Carries the parameters for building a batch-create template for merchant products: merchant,
 * product type and form, backend category and data source. Jackson ignores unknown JSON properties
 * when reading it, so a request with extra fields still binds instead of failing. All fields are
 * nullable wrappers with no defaults, and nothing here checks that any of them is set.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchCreateMpTemplateVO implements Serializable {

    @ApiModelProperty("商家ID")
    private Long merchantId;
    /**
     * Per the label, 1 means a physical product and 31 a weighed product; other values are not
     * rejected here.
     */
    @ApiModelProperty("商品类型：1.实体商品 31.称重商品")
    private Integer type;
    @ApiModelProperty("商品形式：0.普通商品 3.系列虚品")
    private Integer typeOfProduct;
    @ApiModelProperty("后台类目ID")
    private Long categoryId;
    @ApiModelProperty("后台类目节点名")
    private String categoryName;
    /**
     * Per the label, 1 means created by operations and 2 by the merchant.
     */
    @ApiModelProperty("商品来源：1.运营 2.商家")
    private Integer dataType;

    /**
     * Unlike the other fields, this one has no Swagger description and is read and written only
     * through its plain accessors.
     */
    private String categoryFullIdPath;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }
}
