// Stand-in for SmsSendSmsRequest, a client class of the social (SMS) system.
package ody.soa.social.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.Map;
import ody.soa.SoaSdkRequest;
import ody.soa.social.SmsService;

public class SmsSendSmsRequest implements SoaSdkRequest<SmsService, Boolean> {

    private String mobile;
    private String nodeCode;
    private Map<String, String> param;
    private Long userId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<SmsService> getClientInterface() {
        return SmsService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "sendSms";
    }
}
