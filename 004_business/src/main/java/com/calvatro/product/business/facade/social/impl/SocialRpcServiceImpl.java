/*
 * Implements the SMS operation as a stateless Spring service. It copies the user id, mobile, node
 * code and parameter map into an SmsSendSmsRequest, passes that request to SoaSdk.invoke, and
 * returns the Boolean that call yields unchanged.
 */
package com.calvatro.product.business.facade.social.impl;

import com.calvatro.product.business.facade.social.SocialRpcService;

import java.util.Map;

import ody.soa.SoaSdk;
import ody.soa.social.request.SmsSendSmsRequest;

import org.springframework.stereotype.Service;

@Service
public class SocialRpcServiceImpl implements SocialRpcService {

    @Override
    public Boolean sendSms(Long userId, String mobile, String nodeCode, Map<String, String> param) {
        SmsSendSmsRequest dto = new SmsSendSmsRequest();
        dto.setMobile(mobile);
        dto.setNodeCode(nodeCode);
        dto.setParam(param);
        dto.setUserId(userId);
        return SoaSdk.invoke(dto);
    }
}
