/*
 * Serializable pair of a Long id and a model name, exposed through plain accessors; both start
 * null and nothing checks what is set.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class BrandModelDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String modelName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
