// Stand-in for ChannelQueryByOrgIdResponse, a client class of the merchant system (stores, merchants, channels, organisations).
package ody.soa.merchant.response;

public class ChannelQueryByOrgIdResponse {

    private Long orgId;
    private String channelCode;

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
