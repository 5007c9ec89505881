/*
 * Carries the parameters for building a batch-create template for platform products: product type,
 * product form and backend category. It has no merchant or data-source fields. Like the merchant
 * variant, it tolerates unknown JSON properties on deserialization and leaves every field null
 * until set.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchCreatePlatformProductTemplateVO implements Serializable {

    @ApiModelProperty("商品类型：1.实体商品 31.称重商品")
    private Integer type;
    /**
     * Per the label, 0 means an ordinary product and 3 a series virtual product.
     */
    @ApiModelProperty("商品形式：0.普通商品 3.系列虚品")
    private Integer typeOfProduct;
    @ApiModelProperty("后台类目ID")
    private Long categoryId;
    @ApiModelProperty("后台类目节点名")
    private String categoryName;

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
}
