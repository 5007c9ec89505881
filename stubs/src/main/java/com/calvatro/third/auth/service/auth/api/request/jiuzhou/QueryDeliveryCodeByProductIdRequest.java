// Stand-in for QueryDeliveryCodeByProductIdRequest, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.request.jiuzhou;

import java.util.List;

public class QueryDeliveryCodeByProductIdRequest {

    private List<String> skuIdList;

    public List<String> getSkuIdList() {
        return skuIdList;
    }

    public void setSkuIdList(List<String> skuIdList) {
        this.skuIdList = skuIdList;
    }
}
