/*
 * Serializable bean carrying one merchant product's stock for syncing. It holds ids for the
 * record, item, merchant, merchant product, store and ivId, the product code and Chinese name, the
 * store code and name, a stock level, a version number and four BigDecimal stock quantities. None
 * of the freeze, virtual, virtual-available and wholesale numbers is derived from another; each is
 * set on its own, so any sum or difference among them is worked out outside this class.
 */
package com.calvatro.product.model.vo.product;

import java.io.Serializable;
import java.math.BigDecimal;

public class SyncMerchantProductStockVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelCode;
    private String chineseName;
    private String code;
    /**
     * These BigDecimal quantities allow fractional stock and are null when unset; compare them
     * with compareTo, because equals also checks scale.
     */
    private BigDecimal freezeStockNum;
    private Long id;
    private Long itemId;
    private Long ivId;
    private Long merchantId;
    private Long merchantProductId;
    /**
     * The stock level is an Integer whose allowed values this class does not define.
     */
    private Integer stockLevel;
    private String storeCode;
    private Long storeId;
    private String storeName;
    /**
     * The version number is held as given; nothing here increments or checks it.
     */
    private Integer versionNo;
    /**
     * This value is not computed from virtualStockNum or freezeStockNum; it holds exactly what the
     * caller set.
     */
    private BigDecimal virtualAvailableStockNum;
    private BigDecimal virtualStockNum;
    private BigDecimal wholesaleStockNum;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getIvId() {
        return ivId;
    }

    public void setIvId(Long ivId) {
        this.ivId = ivId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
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

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public BigDecimal getWholesaleStockNum() {
        return wholesaleStockNum;
    }

    public void setWholesaleStockNum(BigDecimal wholesaleStockNum) {
        this.wholesaleStockNum = wholesaleStockNum;
    }
}
