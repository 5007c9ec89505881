/*
 * Bundles paging inputs, page and limit, with a merchantId, a merchantProductId and a code in one
 * serializable request bean. Every field starts null and is stored exactly as given, without
 * validation.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class O2OGoodsStockCacheReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Integer limit;
    private Long merchantId;
    /**
     * Typed as String, unlike the Long merchantId, so callers pass this id in text form.
     */
    private String merchantProductId;
    /**
     * Null until set; nothing here defaults it or checks that it is positive.
     */
    private Integer page;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(String merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
