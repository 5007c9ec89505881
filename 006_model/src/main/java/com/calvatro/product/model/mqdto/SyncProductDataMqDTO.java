/*
 * Serializable object for one store product sync step. It carries a channel code, effect time, id,
 * store id and an Integer status, each with a plain getter and setter that store values as given.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;
import java.util.Date;

public class SyncProductDataMqDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private Date effectTime;
    private Long id;
    /**
     * status is a bare Integer with no enum bound to it, so any number is accepted and null stays
     * null.
     */
    private Integer status;
    private Long storeId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Date getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(Date effectTime) {
        this.effectTime = effectTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
