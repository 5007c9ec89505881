package com.calvatro.product.model.dto.category;

import java.io.Serializable;
import java.util.List;

public class CategoryTreeDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CategoryTreeDTO> children;
    private Long id;

    public List<CategoryTreeDTO> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryTreeDTO> children) {
        this.children = children;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
