/*
 * One row of a count grouped by status: the status value and its count. The count is held as a
 * Long, so large totals fit.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewProductStatusCountDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long count;
    private Integer status;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
