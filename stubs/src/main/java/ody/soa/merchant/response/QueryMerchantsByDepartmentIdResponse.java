// Stand-in for QueryMerchantsByDepartmentIdResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

public class QueryMerchantsByDepartmentIdResponse {

    private Long orgId;
    private String orgCode;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
