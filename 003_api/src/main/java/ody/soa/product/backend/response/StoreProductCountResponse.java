/*
 * Serializable holder for a single Long count, filled either by the default constructor plus
 * setCount or in one step by the static build method.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class StoreProductCountResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so null (no count set) stays distinct from a count of 0.
     */
    private Long count;

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public static StoreProductCountResponse build(Long count) {
        // Each call makes a fresh object. For example, build(12L) yields a response whose
        // getCount() returns 12, and build(null) yields one whose count is null.
        StoreProductCountResponse response = new StoreProductCountResponse();
        response.setCount(count);
        return response;
    }
}
