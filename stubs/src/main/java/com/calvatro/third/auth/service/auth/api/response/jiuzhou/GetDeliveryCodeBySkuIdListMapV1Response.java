// Stand-in for GetDeliveryCodeBySkuIdListMapV1Response, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

public class GetDeliveryCodeBySkuIdListMapV1Response {

    private Integer code;
    private RealStockSyncV1Request data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public RealStockSyncV1Request getData() {
        return data;
    }

    public void setData(RealStockSyncV1Request data) {
        this.data = data;
    }
}
