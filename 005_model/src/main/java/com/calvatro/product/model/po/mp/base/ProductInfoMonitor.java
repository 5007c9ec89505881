/*
 * Holds a single nullable status code on top of the fields inherited from BasePO, and its
 * accessors store and return it unchanged.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class ProductInfoMonitor extends BasePO {
    private static final long serialVersionUID = 1L;

    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
