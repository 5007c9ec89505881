/*
 * Query for special store configuration by businessType, channelCode, merchantId and storeId,
 * paged through currentPage and itemsPerPage. The accessors store and return values unchanged.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class SpecialStoreConfigDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer businessType;
    private String channelCode;
    /**
     * Paging values are stored as given. No default, lower bound or page-size cap is applied here,
     * so null, zero or negative values pass on to whatever reads them.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long merchantId;
    private Long storeId;

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
