/*
 * Holds one failure entry as three nullable strings: a bill code, an order code and a failure
 * message, set and read through plain accessors with no checks.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class FailDataVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billCode;
    private String failMsg;
    private String orderCode;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
