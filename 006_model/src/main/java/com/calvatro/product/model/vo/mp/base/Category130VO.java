/*
 * Models a tree node: each node has its own categoryId, parentId, level and listSort, and childs
 * nests further nodes of the same type. The fields are set independently, so nothing keeps
 * parentId or level in step with where a node sits inside childs.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;
import java.util.List;

public class Category130VO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long categoryId;
    private Long parentId;
    private Integer level;
    private List<Category130VO> childs;
    /**
     * Boxed Integer that is null when unset; this class does not sort childs by it.
     */
    private Integer listSort;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public List<Category130VO> getChilds() {
        return childs;
    }

    public void setChilds(List<Category130VO> childs) {
        this.childs = childs;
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

    public Integer getListSort() {
        return listSort;
    }

    public void setListSort(Integer listSort) {
        this.listSort = listSort;
    }
}
