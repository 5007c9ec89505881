/*
 * Notice about a store product: the productId and storeId, a channelCode, a code, a type code and
 * the updateTime of the change. The accessors pass values through without checks.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.Date;

public class PopStoreProductNotifyDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String code;
    private Long productId;
    private Long storeId;
    private Integer type;
    /**
     * The setter keeps the caller's mutable Date rather than a copy, so later edits to that object
     * show up here. The value may also be null.
     */
    private Date updateTime;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
