/*
 * Holds an Integer id with a label string and a name string, all null until set.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;

public class StandardProductCheckRangeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * An Integer rather than a Long like the other ids here, so it holds values only up to
     * Integer.MAX_VALUE.
     */
    private Integer id;
    private String label;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
