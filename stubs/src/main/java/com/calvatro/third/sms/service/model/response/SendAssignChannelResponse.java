// Stand-in for SendAssignChannelResponse, a client class of the third-party messaging service.
package com.calvatro.third.sms.service.model.response;

import java.util.List;

public class SendAssignChannelResponse {

    private Boolean success;
    private List<String> channelCodes;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<String> getChannelCodes() {
        return channelCodes;
    }

    public void setChannelCodes(List<String> channelCodes) {
        this.channelCodes = channelCodes;
    }
}
