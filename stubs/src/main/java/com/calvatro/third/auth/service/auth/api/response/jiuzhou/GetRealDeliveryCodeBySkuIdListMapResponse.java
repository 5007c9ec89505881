// Stand-in for GetRealDeliveryCodeBySkuIdListMapResponse, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

public class GetRealDeliveryCodeBySkuIdListMapResponse {

    private Integer code;
    private RealStockRequest data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public RealStockRequest getData() {
        return data;
    }

    public void setData(RealStockRequest data) {
        this.data = data;
    }
}
