/*
 * Pairs a storeId with a code as a query key, and build fills both in one call instead of two
 * setter calls.
 */
package com.calvatro.product.model.dto.mp.soa;

import java.io.Serializable;

public class StoreProductQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Long storeId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * Applies no checks: build(10L, "A1") yields storeId 10 and code "A1", and nulls are stored as
     * given.
     */
    public static StoreProductQueryDTO build(Long storeId, String code) {
        StoreProductQueryDTO dto = new StoreProductQueryDTO();
        dto.setStoreId(storeId);
        dto.setCode(code);
        return dto;
    }
}
