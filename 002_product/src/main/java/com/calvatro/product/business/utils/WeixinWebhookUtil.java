/*
 * Posts a message built from a template to a webhook URL as a JSON body.
 */
package com.calvatro.product.business.utils;

import cn.hutool.core.util.StrUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeixinWebhookUtil {
    private static final Logger log = LoggerFactory.getLogger(WeixinWebhookUtil.class);

    public static boolean sendNotice(String url, String template, Map<?, ?> paramMap) {
        try {
            // StrUtil.format fills {key} placeholders in the template from the map values, and a
            // null map sends the template unchanged.
            String requestBody = paramMap != null ? StrUtil.format(template, paramMap) : template;
            log.info("企业微信推送消息 url：[{}],requestBody:[{}]", url, requestBody);
            String result = HttpUtils.sendPostWithJson(url, requestBody);
            log.info("企业微信推送消息结果 result：[{}]", result);
        } catch (Exception e) {
            log.info("企业微信推送消息异常", e);
        }
        // Returns true whether or not the post succeeded, because exceptions are caught and logged
        // only at info level, so the result cannot signal failure.
        return true;
    }
}
