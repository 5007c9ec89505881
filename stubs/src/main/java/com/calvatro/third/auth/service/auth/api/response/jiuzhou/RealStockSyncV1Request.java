// Stand-in for RealStockSyncV1Request, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.response.jiuzhou;

import java.util.List;

public class RealStockSyncV1Request {

    private List<RealStockDTO> codeInfoList;

    public List<RealStockDTO> getCodeInfoList() {
        return codeInfoList;
    }

    public void setCodeInfoList(List<RealStockDTO> codeInfoList) {
        this.codeInfoList = codeInfoList;
    }
}
