/*
 * Pairs an order code with a goods code as a value key. equals and hashCode both use exactly these
 * two fields, so the class works as a HashMap or HashSet key.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.util.Objects;

public class OrderStockStatusDTO implements Serializable {

    private String orderCode;

    private String goodscode;

    public OrderStockStatusDTO() {
    }

    public OrderStockStatusDTO(String orderCode, String goodscode) {
        this.orderCode = orderCode;
        this.goodscode = goodscode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    /**
     * Changing either field after the object is in a hash set changes its hash, and the set can
     * then no longer find it.
     */
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getGoodscode() {
        return goodscode;
    }

    public void setGoodscode(String goodscode) {
        this.goodscode = goodscode;
    }

    /**
     * getClass is used instead of instanceof, so a subclass instance never equals this class.
     * Objects.equals lets null fields match, so ("A1", null) equals ("A1", null).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderStockStatusDTO that = (OrderStockStatusDTO) o;
        return Objects.equals(orderCode, that.orderCode) && Objects.equals(goodscode, that.goodscode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(orderCode, goodscode);
    }
}
