// Stand-in for DomainGetDomainInfoListResponse, a client class of the user system.
package ody.soa.ouser.response;

public class DomainGetDomainInfoListResponse {

    private String businessChannelCode;
    private String lable;
    private String accessDomainUrl;

    public String getBusinessChannelCode() {
        return businessChannelCode;
    }

    public void setBusinessChannelCode(String businessChannelCode) {
        this.businessChannelCode = businessChannelCode;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getAccessDomainUrl() {
        return accessDomainUrl;
    }

    public void setAccessDomainUrl(String accessDomainUrl) {
        this.accessDomainUrl = accessDomainUrl;
    }
}
