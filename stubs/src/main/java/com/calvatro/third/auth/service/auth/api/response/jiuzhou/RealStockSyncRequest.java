// Stand-in for RealStockSyncRequest, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.util.List;

public class RealStockSyncRequest {

    private List<RealStockDTO> codeInfoList;

    public List<RealStockDTO> getCodeInfoList() {
        return codeInfoList;
    }

    public void setCodeInfoList(List<RealStockDTO> codeInfoList) {
        this.codeInfoList = codeInfoList;
    }
}
