/*
 * Serializable record of one abnormal price-monitor entry that ties a product, store, merchant and
 * channel to a type number, a code, a creator name and a creation time. Every field is a nullable
 * wrapper or reference with plain get and set access and no checks.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;
import java.util.Date;

public class MerchantPriceMonitorAbnormalVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This is the identifier of the entry itself, distinct from productId, storeId and merchantId.
     */
    private Long id;
    private Long productId;
    private Long storeId;
    /**
     * The type is a number whose allowed values this class does not define, and it is null when
     * unset.
     */
    private Integer type;
    /**
     * java.util.Date is mutable and is stored and returned as the same object, so changing it
     * after a set or get changes this record as well.
     */
    private Date createTime;
    private String createUsername;
    private String code;
    private Long merchantId;
    private String channelCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
