/*
 * Request parameters for listing the root nodes of one category tree, chosen by node type, with an
 * optional visibility filter and a store id.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 查询类目根节点请求参数
 */
@ApiModel("查询类目根节点请求参数")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryRootInVO {
    /**
     * 类目节点类型：1-后台类目；2-前台类目；6-店铺类目
     */
    @ApiModelProperty(value = "类目节点类型：1-后台类目、2-前台类目、6-店铺类目", required = true)
    private Integer type;
    /**
     * 是否可见：0-隐藏，1-可见，2-全部，默认1
     */
    @ApiModelProperty(value = "是否可见：0-隐藏、1-可见、2-全部，默认1", required = false)
    private Integer isVisible;
    /**
     * 店铺ID：类目节点类型为店铺类目时必输
     */
    @ApiModelProperty(value = "店铺ID：类目节点类型为店铺类目时必输", required = false)
    private Long storeId;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * storeId is optional in the docs but described as needed when type is the store category;
     * this class does not link the two, so a store-type request can arrive with a null storeId.
     */
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
