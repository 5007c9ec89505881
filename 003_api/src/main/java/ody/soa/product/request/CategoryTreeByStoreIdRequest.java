/*
 * Carries an Integer max and a store id in a serializable request. Nothing bounds max, so zero,
 * negative or null values pass through unchanged.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class CategoryTreeByStoreIdRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer max;
    private Long storeId;

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
