/*
 * Extends CategoryPO with data for moving or renaming a category: the old and new full name paths
 * in both languages, the tree height, the ids of all parent categories and a list of CategoryPO
 * records. The accessors only store and return references, so the lists are shared with the
 * caller, and every field is null until set.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.util.List;

public class CategoryDTO extends CategoryPO {

    //旧类目路径
    private String oldFullNamePath;

    //旧类目路径 第二语言
    private String oldFullNamePathLan2;

    //新类目路径
    private String newFullNamePath;

    //新类目路径 第二语言
    private String newFullNamePathLan2;

    //类目树高
    private Integer treeHigh;

    //所有关联父类目id
    private List<Long> parentIds;

    /**
     * A flat list of CategoryPO records with no children nesting, unlike NewCategoryDTO; its order
     * and its relation to parentIds are decided by whoever fills it.
     */
    private List<CategoryPO> categoryPOS;

    public String getOldFullNamePath() {
        return oldFullNamePath;
    }

    public void setOldFullNamePath(String oldFullNamePath) {
        this.oldFullNamePath = oldFullNamePath;
    }

    public String getOldFullNamePathLan2() {
        return oldFullNamePathLan2;
    }

    public void setOldFullNamePathLan2(String oldFullNamePathLan2) {
        this.oldFullNamePathLan2 = oldFullNamePathLan2;
    }

    public String getNewFullNamePath() {
        return newFullNamePath;
    }

    public void setNewFullNamePath(String newFullNamePath) {
        this.newFullNamePath = newFullNamePath;
    }

    public String getNewFullNamePathLan2() {
        return newFullNamePathLan2;
    }

    public void setNewFullNamePathLan2(String newFullNamePathLan2) {
        this.newFullNamePathLan2 = newFullNamePathLan2;
    }

    public Integer getTreeHigh() {
        return treeHigh;
    }

    public void setTreeHigh(Integer treeHigh) {
        this.treeHigh = treeHigh;
    }

    public List<Long> getParentIds() {
        return parentIds;
    }

    public void setParentIds(List<Long> parentIds) {
        this.parentIds = parentIds;
    }

    public List<CategoryPO> getCategoryPOS() {
        return categoryPOS;
    }

    public void setCategoryPOS(List<CategoryPO> categoryPOS) {
        this.categoryPOS = categoryPOS;
    }
}
