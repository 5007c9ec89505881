/*
 * Request parameters for listing the children of a category node: node type, parent id, how many
 * levels down to fetch, and a visibility filter.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 查询类目下级子节点请求参数
 */
@ApiModel("查询类目下级子节点请求参数")
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryChildInVO {
    /**
     * 类目节点类型
     */
    @ApiModelProperty(value = "类目节点类型", required = true)
    private Integer type;
    /**
     * 父节点ID
     */
    @ApiModelProperty(value = "父节点ID", required = true)
    private Long parentId;
    /**
     * 子节点层级：1-一层子节点，2-二层子节点，默认1
     */
    @ApiModelProperty(value = "子节点层级：1-一层子节点、2-二层子节点，默认1", required = false)
    private Integer treeHigh;
    /**
     * 是否可见：0-隐藏，1-可见，2-全部，默认1
     */
    @ApiModelProperty(value = "是否可见：0-隐藏、1-可见、2-全部，默认1", required = false)
    private Integer isVisible;

    /**
     * type and parentId are documented as required but not checked here; treeHigh and isVisible
     * stay null when omitted, because this class assigns no default, so the documented default of
     * 1 has to be applied by the consumer.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getTreeHigh() {
        return treeHigh;
    }

    public void setTreeHigh(Integer treeHigh) {
        this.treeHigh = treeHigh;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }
}
