// Stand-in for SendAssignChannelRequest, a client class of the third-party messaging service.
package com.calvatro.third.sms.service.model.request;

import java.util.List;

public class SendAssignChannelRequest {

    private SendAppPushRequest sendAppPushRequest;
    private SendBatchInnerMsgRequest sendSiteInnerRequest;
    private List<String> channelCodes;

    public SendAppPushRequest getSendAppPushRequest() {
        return sendAppPushRequest;
    }

    public void setSendAppPushRequest(SendAppPushRequest sendAppPushRequest) {
        this.sendAppPushRequest = sendAppPushRequest;
    }

    public SendBatchInnerMsgRequest getSendSiteInnerRequest() {
        return sendSiteInnerRequest;
    }

    public void setSendSiteInnerRequest(SendBatchInnerMsgRequest sendSiteInnerRequest) {
        this.sendSiteInnerRequest = sendSiteInnerRequest;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }
}
