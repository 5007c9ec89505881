/*
 * Links a record id and an item id to a frozen stock quantity, with plain accessors and no checks;
 * null in any of the three fields means unset.
 */
package com.calvatro.product.model.vo.stock;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImStoreThirdCodeStockVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal freezeStockNum;
    private Long id;
    private Long itemId;

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
