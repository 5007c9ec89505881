/*
 * Holds a name and a description in a serializable response bean with plain accessors. Both start
 * null, and the setters store any string, including an empty one, without checks.
 */
package com.calvatro.product.model.dto.dict;

import java.io.Serializable;

public class DictResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
