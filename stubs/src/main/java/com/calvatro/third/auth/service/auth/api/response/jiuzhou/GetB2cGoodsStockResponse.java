// Stand-in for GetB2cGoodsStockResponse, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.math.BigDecimal;

public class GetB2cGoodsStockResponse {

    private String thirdMerchantProductCode;
    private String outWarehouseCode;
    private BigDecimal totalStockNum;
    private BigDecimal availableStockNum;
    private BigDecimal freezeStockNum;

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getOutWarehouseCode() {
        return outWarehouseCode;
    }

    public void setOutWarehouseCode(String outWarehouseCode) {
        this.outWarehouseCode = outWarehouseCode;
    }

    public BigDecimal getTotalStockNum() {
        return totalStockNum;
    }

    public void setTotalStockNum(BigDecimal totalStockNum) {
        this.totalStockNum = totalStockNum;
    }

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }
}
