/*
 * Pairs a name string with an integer type code as a serializable bean, and both setters store
 * their argument as given, null included.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class OptLogTypeVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String optName;
    private Integer optType;

    public String getOptName() {
        return optName;
    }

    public void setOptName(String optName) {
        this.optName = optName;
    }

    public Integer getOptType() {
        return optType;
    }

    public void setOptType(Integer optType) {
        this.optType = optType;
    }
}
