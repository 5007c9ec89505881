/*
 * Carries a stock compensation request: two product codes, the frozen and current stock quantities
 * as BigDecimal, and an Integer sync flag. No field has a default or a validation check.
 */
package com.calvatro.product.model.dto.mp;

import java.math.BigDecimal;

/**
 * @Description: 同步冻结库存传递参数
 */
public class CompensateFrozenStockReq {

    private String code;
    private String thirdProductCode;
    //冻结库存数量
    private BigDecimal freezeStockNum;
    //现有库存
    private BigDecimal stockNum;
    //同步库存标识(0:不发送库存同步单据;1:发送库存同步单据)
    private Integer syncStock;

    /**
     * May return null when the flag was never set, and unboxing that null to int throws
     * NullPointerException.
     */
    public Integer getSyncStock() {
        return syncStock;
    }

    public void setSyncStock(Integer syncStock) {
        this.syncStock = syncStock;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    /**
     * Compare these quantities with compareTo, because BigDecimal equals also weighs scale and
     * treats 1.0 and 1.00 as different.
     */
    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }
}
