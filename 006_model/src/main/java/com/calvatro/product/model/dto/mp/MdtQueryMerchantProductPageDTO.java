/*
 * Extends the merchant product page response with a Long platformId, read and written through
 * plain accessors, and marks the type Serializable directly.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

import ody.soa.product.response.MdtQueryMerchantProductPageResponse;

public class MdtQueryMerchantProductPageDTO extends MdtQueryMerchantProductPageResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long platformId;

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }
}
