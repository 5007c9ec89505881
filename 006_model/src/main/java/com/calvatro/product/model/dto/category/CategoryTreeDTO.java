package com.calvatro.product.model.dto.category;

import java.io.Serializable;
import java.util.List;

import com.calvatro.product.model.po.mp.base.CategoryPO;

/** A category with its sub-categories, as the category tree reads give it. */
public class CategoryTreeDTO extends CategoryPO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CategoryTreeDTO> children;

    public List<CategoryTreeDTO> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryTreeDTO> children) {
        this.children = children;
    }
}
