/*
 * Serializable bean for one relation row: a thirdProductCode tied to a warehouse, store, merchant
 * and channel, with an assignValue, an exclusive flag, a status flag, an id and a row number.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class ThirdProductCodeRelationAddVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * assignValue is a BigDecimal; compare amounts with compareTo, since equals treats 2 and 2.0
     * as different.
     */
    private BigDecimal assignValue;
    private String channelCode;
    /**
     * exclusive and status are boxed Booleans and may be null; using one directly in an if unboxes
     * it and throws NullPointerException when unset.
     */
    private Boolean exclusive;
    private Long id;
    private Long merchantId;
    /**
     * row is a plain Integer stored as set; nothing here assigns or checks it.
     */
    private Integer row;
    private Boolean status;
    private Long storeId;
    private String thirdProductCode;
    private Long warehouseId;

    public BigDecimal getAssignValue() {
        return assignValue;
    }

    public void setAssignValue(BigDecimal assignValue) {
        this.assignValue = assignValue;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Boolean getExclusive() {
        return exclusive;
    }

    public void setExclusive(Boolean exclusive) {
        this.exclusive = exclusive;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getRow() {
        return row;
    }

    public void setRow(Integer row) {
        this.row = row;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
