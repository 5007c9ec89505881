// Stand-in for SendBatchInnerMsgRequest, a client class of the third-party messaging service.
package com.calvatro.third.sms.service.model.request;

import java.util.Map;

public class SendBatchInnerMsgRequest {

    private String userId;
    private Integer userType;
    private Map<String, Object> templateParams;
    private String nodeCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Map<String, Object> getTemplateParams() {
        return templateParams;
    }

    public void setTemplateParams(Map<String, Object> templateParams) {
        this.templateParams = templateParams;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }
}
