/*
 * Serializable request that pairs one companyId with a list of ids. Both are nullable, and the
 * list is stored by reference as given, with no checks.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;
import java.util.List;

public class UpdateTimeDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long companyId;
    private List<Long> ids;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
