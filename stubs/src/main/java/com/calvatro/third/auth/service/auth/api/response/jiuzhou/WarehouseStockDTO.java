// Stand-in for WarehouseStockDTO, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.util.List;

public class WarehouseStockDTO {

    private String warehouseOutCode;
    private Long warehouseId;
    private List<RealStockDTO> codeInfoList;

    public String getWarehouseOutCode() {
        return warehouseOutCode;
    }

    public void setWarehouseOutCode(String warehouseOutCode) {
        this.warehouseOutCode = warehouseOutCode;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public List<RealStockDTO> getCodeInfoList() {
        return codeInfoList;
    }

    public void setCodeInfoList(List<RealStockDTO> codeInfoList) {
        this.codeInfoList = codeInfoList;
    }
}
