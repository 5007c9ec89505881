// Stand-in for RealStockRequest, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.util.List;

public class RealStockRequest {

    private String channelCode;
    private List<WarehouseStockDTO> warehouseList;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public List<WarehouseStockDTO> getWarehouseList() {
        return warehouseList;
    }

    public void setWarehouseList(List<WarehouseStockDTO> warehouseList) {
        this.warehouseList = warehouseList;
    }
}
