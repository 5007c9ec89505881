/*
 * Holds billCode, billType, itemId, messageId, orderCode and an Integer status as a mutable
 * serializable bean.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class StockOperateCallbackDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String billCode;
    private String billType;
    /**
     * A String here, unlike the Long itemId in other classes of this package, so handing it to one
     * of those needs an explicit parse such as Long.valueOf, which throws NumberFormatException on
     * non-digit text.
     */
    private String itemId;
    private String messageId;
    private String orderCode;
    private Integer status;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
