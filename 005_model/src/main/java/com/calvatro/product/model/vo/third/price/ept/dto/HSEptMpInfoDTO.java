/*
 * Serializable bean of one item entry: a customerStoreCode, an ean, an item name, a sku, a unit
 * and a BigDecimal price1. It is the element type of the items list in HSEptStoreInfoDTO.
 */
package com.calvatro.product.model.vo.third.price.ept.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class HSEptMpInfoDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String customerStoreCode;
    private String ean;
    private String itemName;
    /**
     * price1 is a BigDecimal kept at whatever scale it was set with; 9.9 and 9.90 are unequal
     * under equals, but compareTo returns 0.
     */
    private BigDecimal price1;
    private String sku;
    private String unit;

    public String getCustomerStoreCode() {
        return customerStoreCode;
    }

    public void setCustomerStoreCode(String customerStoreCode) {
        this.customerStoreCode = customerStoreCode;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public BigDecimal getPrice1() {
        return price1;
    }

    public void setPrice1(BigDecimal price1) {
        this.price1 = price1;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
