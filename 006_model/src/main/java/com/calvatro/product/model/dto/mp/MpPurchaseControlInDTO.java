/*
 * Input for a purchase-control lookup keyed by merchantId, one merchantProductId or a list of
 * mpIds, with a dataType selector. Values pass through the accessors unchanged and may be null.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class MpPurchaseControlInDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer dataType;
    private Long merchantId;
    private Long merchantProductId;
    /**
     * Holds the caller's list itself, not a copy. An empty list and null are each kept exactly as
     * given.
     */
    private List<Long> mpIds;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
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

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }
}
