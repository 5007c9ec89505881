/*
 * Serializable object for syncing one store product, with merchant, platform and third pairs, each
 * an Integer status and an effect time. It also holds a general effectTime, channelType, type, id
 * and storeId. The getters and setters copy nothing and check nothing, so any mix of the three
 * status and time pairs can be set or left null. No field here chooses which pair applies.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;
import java.util.Date;

public class SyncProductAllDataMqDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelType;
    /**
     * effectTime is separate from the three named effect times, so setting it does not fill them.
     */
    private Date effectTime;
    /**
     * The three status fields are Integers that start as null, so a reader must tell unset apart
     * from a real code.
     */
    private Integer merchantDispetchStatus;
    private Date merchantEffectTime;
    private Integer platformDispetchStatus;
    private Date platformEffectTime;
    private Integer thirdDispetchStatus;
    private Date thirdEffectTime;
    /**
     * type is a plain String with no enum bound to it, so any text is accepted.
     */
    private String type;
    private Long id;
    private Long storeId;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public Date getEffectTime() {
        // Returns the stored Date itself rather than a copy, so changing the result changes this
        // object; the other Date getters behave the same way.
        return effectTime;
    }

    public void setEffectTime(Date effectTime) {
        this.effectTime = effectTime;
    }

    public Integer getMerchantDispetchStatus() {
        return merchantDispetchStatus;
    }

    public void setMerchantDispetchStatus(Integer merchantDispetchStatus) {
        this.merchantDispetchStatus = merchantDispetchStatus;
    }

    public Date getMerchantEffectTime() {
        return merchantEffectTime;
    }

    public void setMerchantEffectTime(Date merchantEffectTime) {
        this.merchantEffectTime = merchantEffectTime;
    }

    public Integer getPlatformDispetchStatus() {
        return platformDispetchStatus;
    }

    public void setPlatformDispetchStatus(Integer platformDispetchStatus) {
        this.platformDispetchStatus = platformDispetchStatus;
    }

    public Date getPlatformEffectTime() {
        return platformEffectTime;
    }

    public void setPlatformEffectTime(Date platformEffectTime) {
        this.platformEffectTime = platformEffectTime;
    }

    public Integer getThirdDispetchStatus() {
        return thirdDispetchStatus;
    }

    public void setThirdDispetchStatus(Integer thirdDispetchStatus) {
        this.thirdDispetchStatus = thirdDispetchStatus;
    }

    public Date getThirdEffectTime() {
        return thirdEffectTime;
    }

    public void setThirdEffectTime(Date thirdEffectTime) {
        this.thirdEffectTime = thirdEffectTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
