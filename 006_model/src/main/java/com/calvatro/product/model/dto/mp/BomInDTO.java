/*
 * Carries a list of Long itemIds as a request. The setter stores the caller's list, and null stays
 * distinct from empty.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;
import java.util.List;

public class BomInDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> itemIds;

    public List<Long> getItemIds() {
        return itemIds;
    }

    public void setItemIds(List<Long> itemIds) {
        this.itemIds = itemIds;
    }
}
