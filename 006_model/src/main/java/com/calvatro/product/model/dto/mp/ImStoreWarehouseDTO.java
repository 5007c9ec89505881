/*
 * Serializable holder pairing a list of Long ids with one Integer availability value. Both are
 * stored as given, the list by reference, with no checks.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class ImStoreWarehouseDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> ids;
    private Integer isAvailable;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }
}
