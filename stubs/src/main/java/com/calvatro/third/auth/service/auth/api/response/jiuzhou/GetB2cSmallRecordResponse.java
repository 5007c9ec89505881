// Stand-in for GetB2cSmallRecordResponse, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.math.BigDecimal;
import java.util.Date;

public class GetB2cSmallRecordResponse {

    private String goodsCode;
    private String whid;
    private BigDecimal stockNum;
    private Date recordTime;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getWhid() {
        return whid;
    }

    public void setWhid(String whid) {
        this.whid = whid;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }
}
