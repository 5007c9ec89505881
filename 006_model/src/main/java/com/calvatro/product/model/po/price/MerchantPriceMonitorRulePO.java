/*
 * Mutable bean extending BasePO for a named rule: integer codes for type, status and
 * dimensionType, an integer value, and merchant, store and product identifiers with their codes
 * and names. Every accessor reads or writes one field directly with no defaulting, so a field left
 * unset reads back as null.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

public class MerchantPriceMonitorRulePO extends BasePO {
    private static final long serialVersionUID = 1L;

    private String name;
    private Integer type;
    /**
     * This is an Integer, not a decimal, so a fractional threshold such as 12.5 cannot be stored
     * and would have to be scaled or rounded before setting.
     */
    private Integer value;
    /**
     * Boxed codes compare by identity under ==, and Integer.valueOf caches only -128 to 127, so
     * two separate Integer 200 values can compare false; use equals instead.
     */
    private Integer status;
    private Integer dimensionType;
    /**
     * Each id is stored apart from its code and name, and setting one never updates the other two,
     * so callers keep them consistent.
     */
    private Long merchantId;
    private String merchantCode;
    private String merchantName;
    private Long storeId;
    private String storeCode;
    private String storeName;
    private Long productId;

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

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
