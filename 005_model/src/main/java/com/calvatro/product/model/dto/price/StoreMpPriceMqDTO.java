/*
 * Carries just a company id and an id, both Long and both null until set.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;

public class StoreMpPriceMqDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long companyId;
    private Long id;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
