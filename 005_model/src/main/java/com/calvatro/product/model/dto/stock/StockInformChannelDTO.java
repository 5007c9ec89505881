/*
 * Groups a channelCode with six Long ids, for company, item, merchant, merchantProductId, store
 * and storeStockId, as a mutable serializable bean.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;

public class StockInformChannelDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The only String field; it is stored as given, so differences in case or spacing make two
     * codes unequal under String.equals.
     */
    private String channelCode;
    private Long companyId;
    /**
     * With six Long ids in one class, passing one id to another's setter compiles fine, so call
     * sites need care.
     */
    private Long itemId;
    private Long merchantId;
    private Long merchantProductId;
    private Long storeId;
    private Long storeStockId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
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

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreStockId() {
        return storeStockId;
    }

    public void setStoreStockId(Long storeStockId) {
        this.storeStockId = storeStockId;
    }
}
