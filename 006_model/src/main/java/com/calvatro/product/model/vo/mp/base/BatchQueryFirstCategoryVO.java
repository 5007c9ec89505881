/*
 * Wraps a list of store ids in a serializable bean; the list is stored by reference and may be
 * null or empty.
 */
package com.calvatro.product.model.vo.mp.base;

import java.io.Serializable;
import java.util.List;

public class BatchQueryFirstCategoryVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> storeIds;

    public List<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(List<Long> storeIds) {
        this.storeIds = storeIds;
    }
}
