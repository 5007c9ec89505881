/*
 * Carries a page and limit, a store id, a code and a channel code as a serializable request bean,
 * and its setters store values as given.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class ProductCombineWhiteReq implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Paging values are boxed and unchecked, so null, zero or negative numbers pass through
     * unchanged to whatever reads them.
     */
    private Integer limit;
    private Integer page;
    private Long storeId;
    private String code;
    private String channelCode;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
