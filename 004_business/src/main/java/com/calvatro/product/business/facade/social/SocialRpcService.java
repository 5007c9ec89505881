/*
 * Declares one operation that sends an SMS to a user's mobile number, selected by a node code and
 * filled from string parameters.
 */
package com.calvatro.product.business.facade.social;

import java.util.Map;

public interface SocialRpcService {

    /**
     * 发送短信
     */
    Boolean sendSms(Long userId, String mobile, String nodeCode, Map<String, String> param);
}
