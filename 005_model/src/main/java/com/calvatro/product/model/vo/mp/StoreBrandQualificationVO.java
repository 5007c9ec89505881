/*
 * Wraps a single nullable Long brand id in a serializable bean with a plain getter and setter.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class StoreBrandQualificationVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long brandId;

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }
}
