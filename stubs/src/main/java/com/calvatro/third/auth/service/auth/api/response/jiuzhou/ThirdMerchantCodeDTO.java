// Stand-in for ThirdMerchantCodeDTO, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.math.BigDecimal;
import java.util.Date;

public class ThirdMerchantCodeDTO {

    private String thirdMerchantCode;
    private BigDecimal stockNum;
    private BigDecimal costPrice;
    private Date lastModifyTime;

    public String getThirdMerchantCode() {
        return thirdMerchantCode;
    }

    public void setThirdMerchantCode(String thirdMerchantCode) {
        this.thirdMerchantCode = thirdMerchantCode;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }

    public Date getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(Date lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }
}
