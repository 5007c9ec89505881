/*
 * Mutable holder for a frozen stock quantity tied to an item, a third merchant product code and a
 * warehouse. Every field starts null, and each setter stores its argument as given, with no
 * checks.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.project.support.base.model.BasePO;
import java.math.BigDecimal;

public class ImFreezeStockPO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * BigDecimal keeps scale, so compare quantities with compareTo: 5.0 and 5.00 are equal by
     * compareTo but not by equals.
     */
    private BigDecimal freezeStockNum;
    private Long itemId;
    private String thirdMerchantProductCode;
    private Long warehouseId;

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
