/*
 * Holds nine values as a serializable bean: a time, a channel code and name, a code, a product id
 * and name, a store id and name, and thirdProductCode. Every accessor is a direct field read or
 * write.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.Date;

public class ProductCombineAlarmVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * java.util.Date is mutable and is stored and returned by reference, so calling setTime on the
     * returned object also changes this bean's value.
     */
    private Date alarmTime;
    private String channelCode;
    private String channelName;
    private String code;
    /**
     * Ids are boxed Long values, so null marks an id that was never set, and unboxing it to a long
     * throws NullPointerException.
     */
    private Long productId;
    private String productName;
    private Long storeId;
    private String storeName;
    private String thirdProductCode;

    public Date getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(Date alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }
}
