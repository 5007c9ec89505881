/*
 * Holds one order line's stock-freeze update: order code, goods code, freeze status and quantity.
 * Every field is a nullable wrapper with no validation, so readers must check for null.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用来接收存储/更新订单状态的入参
 */
public class OrderStockStatusVO implements Serializable {
    private String orderCode;
    private String goodscode;
    private Integer stockFreezeStatus;
    /**
     * BigDecimal keeps fractional quantities exact.
     */
    private BigDecimal num;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getGoodscode() {
        return goodscode;
    }

    public void setGoodscode(String goodscode) {
        this.goodscode = goodscode;
    }

    public Integer getStockFreezeStatus() {
        return stockFreezeStatus;
    }

    public void setStockFreezeStatus(Integer stockFreezeStatus) {
        this.stockFreezeStatus = stockFreezeStatus;
    }

    public BigDecimal getNum() {
        return num;
    }

    public void setNum(BigDecimal num) {
        this.num = num;
    }
}
