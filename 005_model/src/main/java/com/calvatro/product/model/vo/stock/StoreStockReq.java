/*
 * Serializable request bean with paging values, store and merchant ids, and three code strings,
 * all exposed through plain accessors.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class StoreStockReq implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * limit and page are boxed Integers left null when unset; unboxing them into an int then
     * throws NullPointerException, and nothing here checks that they are positive.
     */
    private Integer limit;
    private Integer page;
    /**
     * storeId and merchantId are Longs; compare them with equals, as == on Long objects outside
     * the cached range of -128 to 127 compares references.
     */
    private Long storeId;
    private Long merchantId;
    private String channelCode;
    /**
     * code and thirdMerchantProductCode are separate Strings; setting one does not fill the other.
     */
    private String code;
    private String thirdMerchantProductCode;

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }
}
