/*
 * Carries the filters for a category-attribute query: one category id, a list of category type
 * codes and a parent id for attribute values. It only stores and returns these through getters and
 * setters and extends BasePO. Unknown JSON properties are dropped when binding rather than causing
 * an error.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 类目参数 VO
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryCtgAttrVO extends BasePO {

    @ApiModelProperty("类目id")
    private Long categoryId;

    @ApiModelProperty("类目类型集合")
    private List<Integer> categoryTypes;

    @ApiModelProperty("类目属性ParentId")
    private Long ctgAttValueParentId;

    @Override
    public String toString() {
        return "QueryCtgAttrVO{" +
                "categoryId=" + categoryId +
                ", categoryTypes=" + categoryTypes +
                ", ctgAttValueParentId=" + ctgAttValueParentId +
                '}';
    }

    public List<Integer> getCategoryTypes() {
        return categoryTypes;
    }

    /**
     * The list is stored as given, not copied, so a caller that later changes it also changes this
     * object's filter; null and empty lists are kept as they are.
     */
    public void setCategoryTypes(List<Integer> categoryTypes) {
        this.categoryTypes = categoryTypes;
    }

    public Long getCtgAttValueParentId() {
        return ctgAttValueParentId;
    }

    public void setCtgAttValueParentId(Long ctgAttValueParentId) {
        this.ctgAttValueParentId = ctgAttValueParentId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}
