package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class MdtQueryMerchantProductPageDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long platformId;

    public Long getPlatformId() {
        return platformId;
    }

    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }
}
