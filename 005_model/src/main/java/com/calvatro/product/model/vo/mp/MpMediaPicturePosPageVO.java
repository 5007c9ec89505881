/*
 * Holds a page number, a page size, a merchant id and a store id as a serializable bean. Each
 * setter stores its argument unchanged and each getter returns it, with no defaults or checks.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class MpMediaPicturePosPageVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These are boxed, so a value that was never set stays null, and unboxing it into an int
     * throws NullPointerException.
     */
    private Integer currentPage;
    private Integer itemsPerPage;
    private Long merchantId;
    private Long storeId;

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
