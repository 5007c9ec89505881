/*
 * Pairs a node of the front-end category tree (left) with a node of the back-end category tree
 * (right), keeping each side's id and name plus a sort position. An id list for each side lets one
 * object carry several nodes.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel
public class CategoryTreeNodeRelationPO extends BasePO {
    /**
     * Serialization version fixed at 1; changing it breaks reading instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Left always means the front-end tree and right the back-end tree, across every field of this
     * class.
     */
    @ApiModelProperty("前台类目树名称")
    private String leftTreeNodeName;
    @ApiModelProperty("后台类目树名称")
    private String rightTreeNodeName;
    @ApiModelProperty("前台类目树ID")
    private Long leftTreeNodeId;
    @ApiModelProperty("后台类目树ID")
    private Long rightTreeNodeId;
    @ApiModelProperty("排序")
    private Integer sortValue;
    /**
     * The list fields are independent of the single-id fields, so setting a list does not change
     * rightTreeNodeId or leftTreeNodeId. The setters also keep the caller's list reference.
     */
    @ApiModelProperty("后台类目树IDs")
    private List<Long> rightTreeNodeIds;
    @ApiModelProperty("前台类目树IDs")
    private List<Long> leftTreeNodeIds;

    public List<Long> getLeftTreeNodeIds() {
        return leftTreeNodeIds;
    }

    public void setLeftTreeNodeIds(List<Long> leftTreeNodeIds) {
        this.leftTreeNodeIds = leftTreeNodeIds;
    }

    public String getLeftTreeNodeName() {
        return leftTreeNodeName;
    }

    public void setLeftTreeNodeName(String leftTreeNodeName) {
        this.leftTreeNodeName = leftTreeNodeName;
    }

    public String getRightTreeNodeName() {
        return rightTreeNodeName;
    }

    public void setRightTreeNodeName(String rightTreeNodeName) {
        this.rightTreeNodeName = rightTreeNodeName;
    }

    public Long getLeftTreeNodeId() {
        return leftTreeNodeId;
    }

    public void setLeftTreeNodeId(Long leftTreeNodeId) {
        this.leftTreeNodeId = leftTreeNodeId;
    }

    public Long getRightTreeNodeId() {
        return rightTreeNodeId;
    }

    public void setRightTreeNodeId(Long rightTreeNodeId) {
        this.rightTreeNodeId = rightTreeNodeId;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public List<Long> getRightTreeNodeIds() {
        return rightTreeNodeIds;
    }

    public void setRightTreeNodeIds(List<Long> rightTreeNodeIds) {
        this.rightTreeNodeIds = rightTreeNodeIds;
    }
}
