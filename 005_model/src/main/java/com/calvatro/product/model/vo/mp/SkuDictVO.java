/*
 * Holds an id, a name, a description and a delete status as a serializable bean, with accessors
 * that read and write the fields directly.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class SkuDictVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String description;
    /**
     * This is an Integer status code with no values defined here, so null, 0 and any other number
     * are all stored as given.
     */
    private Integer deleteStatus;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public Integer getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(Integer deleteStatus) {
        this.deleteStatus = deleteStatus;
    }
}
