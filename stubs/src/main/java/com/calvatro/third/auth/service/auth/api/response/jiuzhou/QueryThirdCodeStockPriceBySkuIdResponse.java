// Stand-in for QueryThirdCodeStockPriceBySkuIdResponse, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.util.List;

public class QueryThirdCodeStockPriceBySkuIdResponse {

    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
