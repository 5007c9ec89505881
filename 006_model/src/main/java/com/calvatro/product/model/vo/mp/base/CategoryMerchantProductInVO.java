/*
 * Input carrying a category id together with two id lists, one of category-node product rows and
 * one of merchant products, so a request can name many items under one category.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryMerchantProductInVO{
    /**
     * Labelled as a category code, yet typed as a numeric Long id.
     */
    @ApiModelProperty(value = "类目编码")
    private Long categoryId;
    /**
     * Each list stays null until set, so callers must check for null before iterating.
     */
    @ApiModelProperty(value ="类目商品聚合主键ID集合")
    private List<Long> categoryTreeNodeProductIds;
    @ApiModelProperty(value = "店铺类目聚合商家商品ID集合")
    private List<Long> merchantProductIds;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public List<Long> getCategoryTreeNodeProductIds() {
        return categoryTreeNodeProductIds;
    }

    public void setCategoryTreeNodeProductIds(List<Long> categoryTreeNodeProductIds) {
        this.categoryTreeNodeProductIds = categoryTreeNodeProductIds;
    }

    public List<Long> getMerchantProductIds() {
        return merchantProductIds;
    }

    public void setMerchantProductIds(List<Long> merchantProductIds) {
        this.merchantProductIds = merchantProductIds;
    }
}
