/*
 * Extends the warehouse real-stock record with one extra decimal, changedStockNum, kept alongside
 * the inherited fields.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;

import java.io.Serializable;
import java.math.BigDecimal;

public class ImWarehouseRealStockDTO extends ImWarehouseRealStockPO implements Serializable {
    /**
     * Null until set; no sign or range is checked here.
     */
    private BigDecimal changedStockNum;
    public BigDecimal getChangedStockNum()
    {
        return changedStockNum;
    }

    public void setChangedStockNum(BigDecimal changedStockNum)
    {
        this.changedStockNum = changedStockNum;
    }
}
