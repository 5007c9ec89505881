/*
 * Pairs a product ID with a category ID, both annotated as such, with no logic beyond getters and
 * setters; either stays null until set.
 */
package com.calvatro.product.model.vo.mp.series;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class MpSeriesInfoVO implements Serializable {

    private static final long serialVersionUID = 9119659972098067760L;

    @ApiModelProperty(value = "商品的ID")
    private Long mpId;

    @ApiModelProperty(value = "类目ID")
    private Long categoryId;


    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }


    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }
}
