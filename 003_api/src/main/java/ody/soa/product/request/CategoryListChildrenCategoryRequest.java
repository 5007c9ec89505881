/*
 * Holds four filter values in a serializable request: a parent id and three Integers, type,
 * treeHigh and isVisible. Each is boxed, so an unset value reads as null rather than zero, and a
 * reader can tell a missing value from an explicit 0. No accessor bounds or defaults any of them.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class CategoryListChildrenCategoryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long parentId;
    private Integer type;
    private Integer treeHigh;
    private Integer isVisible;

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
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
