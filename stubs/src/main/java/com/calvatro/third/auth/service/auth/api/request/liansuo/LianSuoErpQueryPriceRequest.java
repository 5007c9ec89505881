// Stand-in for LianSuoErpQueryPriceRequest, a client class of the third-party ERP auth and stock/price service.
package com.calvatro.third.auth.service.auth.api.request.liansuo;

public class LianSuoErpQueryPriceRequest {

    private String orgId;
    private Integer pageSize;
    private Integer pageIndex;
    private String lastModifyTime;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }
}
