/*
 * Carries one category node as a serializable object: its id, code and name, a parentId link, its
 * level, the full id path and full name path, and three Integer flags for leaf, visibility and
 * list sort. Every field is a nullable wrapper with a plain getter and setter and no validation.
 * Nothing here ties parentId, level and the two paths to each other, so whoever fills the object
 * must keep them consistent.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;

public class CategoryMqDTO implements Serializable {
    /**
     * Java serialization compares this value when it reads an object back. Changing it makes
     * objects serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String categoryCode;
    private String name;
    private Long parentId;
    private Integer level;
    private String fullIdPath;
    private String fullNamePath;
    /**
     * isLeaves and isVisible are Integers, not Booleans, so they are read by value and stay null
     * until set.
     */
    private Integer isLeaves;
    private Integer isVisible;
    private Integer listSort;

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

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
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

    public Integer getListSort() {
        return listSort;
    }

    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }
}
