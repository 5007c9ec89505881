/*
 * Serializable description of one price-monitor rule: its name, type, value, status and dimension
 * type, the channels it covers, and the product, merchant and store it targets. It extends BaseVO,
 * so its state also includes whatever BaseVO declares. Its own fields are plain nullable
 * properties with no checks and no derived values.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.project.support.base.model.BaseVO;
import java.io.Serializable;
import java.util.List;

public class MerchantPriceMonitorRuleVo extends BaseVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Channel codes are held as a list, under the same reference the setter receives.
     */
    private List<String> channelCodeList;
    private String name;
    private Integer type;
    /**
     * The value is a whole number stored as Integer, so it cannot hold a fractional amount, and it
     * is null when unset.
     */
    private Integer value;
    private Integer status;
    private Integer dimensionType;
    private Long productId;
    /**
     * This single String is kept apart from channelCodeList; nothing here builds it from the list
     * or keeps the two in step.
     */
    private String channelNames;
    /**
     * Merchant and store each appear as a code, an id and a name, and the class does not check
     * that the three refer to the same record.
     */
    private String merchantCode;
    private Long merchantId;
    private String merchantName;
    private String storeCode;
    private Long storeId;
    private String storeName;

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public String getChannelNames() {
        return channelNames;
    }

    public void setChannelNames(String channelNames) {
        this.channelNames = channelNames;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDimensionType() {
        return dimensionType;
    }

    public void setDimensionType(Integer dimensionType) {
        this.dimensionType = dimensionType;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
