/*
 * Category bean with the same fifteen fields as the single-category responses but without copyFrom
 * or toOutputDTO, so it is filled only through its setters. CategoryListChildrenCategoryResponse,
 * CategoryListRootCategoryByParamResponse and CategoryListRootCategoryResponse extend it without
 * adding fields. Any field added, renamed or retyped here therefore changes all three.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class CategoryListAllCategoryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A Long wrapper, so a record built with the no-argument constructor has a null id until setId
     * is called.
     */
    private Long id;
    private String categoryCode;
    private String fullIdPath;
    private String fullNamePath;
    private Integer isHighlight;
    private Integer isLeaves;
    private Integer isVisible;
    private Integer level;
    /**
     * A nullable Integer; this class does no sorting with it, so ordering a list is left to
     * callers.
     */
    private Integer listSort;
    private String name;
    /**
     * Stored as a plain id; the class builds no tree and keeps no check that the parent exists.
     */
    private Long parentId;
    private String pictureUrl;
    private String thirdCode;
    private Integer type;
    /**
     * Set separately from fullIdPath and level; nothing here computes it from them.
     */
    private Long firstCategoryId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getFullIdPath() {
        return fullIdPath;
    }

    public void setFullIdPath(String fullIdPath) {
        this.fullIdPath = fullIdPath;
    }

    public String getFullNamePath() {
        return fullNamePath;
    }

    public void setFullNamePath(String fullNamePath) {
        this.fullNamePath = fullNamePath;
    }

    public Integer getIsHighlight() {
        return isHighlight;
    }

    public void setIsHighlight(Integer isHighlight) {
        this.isHighlight = isHighlight;
    }

    public Integer getIsLeaves() {
        return isLeaves;
    }

    public void setIsLeaves(Integer isLeaves) {
        this.isLeaves = isLeaves;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getListSort() {
        return listSort;
    }

    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(Long firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }
}
