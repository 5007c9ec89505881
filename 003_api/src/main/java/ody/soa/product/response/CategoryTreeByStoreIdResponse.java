/*
 * Builds a category tree from nodes of its own type. Each node holds a category id, its parent id,
 * a sort value and a list of child nodes, so the structure can nest to any depth.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class CategoryTreeByStoreIdResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long categoryId;
    private Long parentId;
    /**
     * Leaves may hold null or an empty list, so code walking the tree should handle both. Java
     * serialization follows this list recursively, so a very deep tree uses a deep call stack.
     */
    private List<CategoryTreeByStoreIdResponse> childs;
    private Integer listSort;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public List<CategoryTreeByStoreIdResponse> getChilds() {
        return childs;
    }

    public void setChilds(List<CategoryTreeByStoreIdResponse> childs) {
        this.childs = childs;
    }

    public Integer getListSort() {
        return listSort;
    }

    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }
}
