/*
 * Serializable object that names one store product by code, id and storeId. Each field is a
 * nullable wrapper set on its own, and nothing checks that the three agree.
 */
package com.calvatro.product.model.mqdto;

import java.io.Serializable;

public class OffSaleStoreProductInfoDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private Long id;
    private Long storeId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
