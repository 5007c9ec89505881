// Stand-in for SendAppPushRequest, a client class of the third-party messaging service.
package com.calvatro.third.sms.service.model.request;

import java.util.Map;

public class SendAppPushRequest {

    private String registerIds;
    private Map<String, Object> extras;
    private Map<String, Object> templateParams;
    private String nodeCode;

    public String getRegisterIds() {
        return registerIds;
    }

    public void setRegisterIds(String registerIds) {
        this.registerIds = registerIds;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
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
