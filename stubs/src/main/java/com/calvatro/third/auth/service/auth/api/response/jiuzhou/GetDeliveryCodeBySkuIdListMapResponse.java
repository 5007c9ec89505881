// Stand-in for GetDeliveryCodeBySkuIdListMapResponse, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

public class GetDeliveryCodeBySkuIdListMapResponse {

    private Integer code;
    private RealStockSyncRequest data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public RealStockSyncRequest getData() {
        return data;
    }

    public void setData(RealStockSyncRequest data) {
        this.data = data;
    }
}
