// Stand-in for StoreQueryStoreStatusByOrgIdResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

public class StoreQueryStoreStatusByOrgIdResponse {

    private Long orgId;
    private String orgName;
    private Integer prescriptionStatus;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getPrescriptionStatus() {
        return prescriptionStatus;
    }

    public void setPrescriptionStatus(Integer prescriptionStatus) {
        this.prescriptionStatus = prescriptionStatus;
    }
}
