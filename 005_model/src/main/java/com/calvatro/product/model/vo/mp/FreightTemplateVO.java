/*
 * Serializable view carrying only a merchant id, which may be null.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class FreightTemplateVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long merchantId;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
