/*
 * Wraps a single nullable Long category id in a serializable bean, and the setter stores whatever
 * it is given, null included.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class StoreCategoryQualificationVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long categoryId;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }
}
