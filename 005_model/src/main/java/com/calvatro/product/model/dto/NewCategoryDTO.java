/*
 * Category tree node: extends CategoryPO with a children list of the same type, so nodes nest to
 * any depth; children stays null until setChildren is called.
 */
package com.calvatro.product.model.dto;

import com.calvatro.product.model.po.mp.base.CategoryPO;

import java.io.Serializable;
import java.util.List;

public class NewCategoryDTO extends CategoryPO implements Serializable {

    private List<NewCategoryDTO> children;

    public List<NewCategoryDTO> getChildren() {
        return children;
    }

    public void setChildren(List<NewCategoryDTO> children) {
        this.children = children;
    }
}
