/*
 * Serializable query with two optional String lists, codes and thirdMerchantProductCodes, plus
 * nullable Integer page and limit for paging. Nothing here sets defaults or bounds. A null page or
 * limit reaches the consumer as null and must be handled there, as must empty or duplicate codes.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.util.List;

public class B2cGoodsStockReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> codes;
    private Integer limit;
    private Integer page;
    private List<String> thirdMerchantProductCodes;

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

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

    public List<String> getThirdMerchantProductCodes() {
        return thirdMerchantProductCodes;
    }

    public void setThirdMerchantProductCodes(List<String> thirdMerchantProductCodes) {
        this.thirdMerchantProductCodes = thirdMerchantProductCodes;
    }
}
