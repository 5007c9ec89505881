/*
 * Describes one attribute value as attached to a category: its own id, the attribute value and
 * category attribute name it points to, its sort position, an optional custom text, a parent value
 * for nesting, the display value and the owning company. CategoryAttrVO holds a list of these
 * under ctgAttValues. It has no parent class and does not implement Serializable.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryAttValueVO {
    @ApiModelProperty(value = "类目属性值id")
    private Long ctgAttValueId;

    @ApiModelProperty( value = "属性值外键")
    private Long attValueId;

    @ApiModelProperty(value = "类目属性名外键")
    private Long categoryAttNameId;

    @ApiModelProperty( value = "排序")
    private Integer sortValue;

    /**
     * Free text kept beside value; nothing in this class keeps the two in step.
     */
    private String attValueCustom;

    /**
     * Self-reference to another attribute value's id, letting values form a tree.
     */
    @ApiModelProperty(value = "属性值自关联")
    private Long parentId;
    @ApiModelProperty("属性值")
    private String value;
    @ApiModelProperty("公司id")
    private  Long companyId;

    /**
     * Lists all eight fields by name in declaration order, with the two text fields in single
     * quotes.
     */
    @Override
    public String toString() {
        return "CategoryAttValueVO{" +
                "ctgAttValueId=" + ctgAttValueId +
                ", attValueId=" + attValueId +
                ", categoryAttNameId=" + categoryAttNameId +
                ", sortValue=" + sortValue +
                ", attValueCustom='" + attValueCustom + '\'' +
                ", parentId=" + parentId +
                ", value='" + value + '\'' +
                ", companyId=" + companyId +
                '}';
    }

    public Long getCtgAttValueId() {
        return ctgAttValueId;
    }

    public void setCtgAttValueId(Long ctgAttValueId) {
        this.ctgAttValueId = ctgAttValueId;
    }

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }

    public Long getCategoryAttNameId() {
        return categoryAttNameId;
    }

    public void setCategoryAttNameId(Long categoryAttNameId) {
        this.categoryAttNameId = categoryAttNameId;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public String getAttValueCustom() {
        return attValueCustom;
    }

    public void setAttValueCustom(String attValueCustom) {
        this.attValueCustom = attValueCustom;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getCompanyId() {
        return companyId;
    }
}
