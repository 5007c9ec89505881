/*
 * BasePO subclass pairing a code string with an Integer status. It has no PO suffix in its name,
 * unlike the other classes here, but it extends the same base.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantProductMonitor extends BasePO {
    private static final long serialVersionUID = 1L;

    private String code;
    private Integer status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
