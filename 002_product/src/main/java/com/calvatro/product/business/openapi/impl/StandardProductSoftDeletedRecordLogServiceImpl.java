/*
 * Implements the soft-delete log service with plain pass-throughs to the mapper for storing and
 * querying rows, plus mail notification through a message-center HTTP API. sendEmailToOm looks up
 * the receiver in page-info configuration, builds a signed JSON body, posts it, and returns the
 * raw response text. saveSoftDeleteSendMailLog takes such response text, decides success or
 * failure from its status field, and stores a log row for the given record id.
 */
package com.calvatro.product.business.openapi.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.product.business.dao.openapi.StandardProductSoftDeletedRecordLogMapper;
import com.calvatro.product.business.openapi.StandardProductSoftDeletedRecordLogService;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.Md5Utils;
import com.calvatro.product.model.common.StandardProductSoftDeletedRecordLog;
import com.calvatro.product.model.enums.mp.StandardProductSoftDeleteEnum;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class StandardProductSoftDeletedRecordLogServiceImpl implements StandardProductSoftDeletedRecordLogService {

    private final Logger logger = LoggerFactory.getLogger(StandardProductSoftDeletedRecordLogServiceImpl.class);

    @Resource
    private StandardProductSoftDeletedRecordLogMapper mapper;

    @Resource
    private PageInfoManager pageInfoManager;

    /**
     * URL, app id and secret come from the msg.api.url, msg.appId and msg.appSecret properties;
     * none of the placeholders gives a default value.
     */
    @Value("${msg.api.url}")
    private String msgApiUrl; // 消息中心发送邮件接口

    @Value("${msg.appId}")
    private Long appId; // 消息中心 项目ID
    @Value("${msg.appSecret}")
    private String appSecret; //消息中心 项目秘钥

    @Override
    public void add(StandardProductSoftDeletedRecordLog pos) {
        mapper.saveRecordLog(pos);
    }


    @Override
    public List<StandardProductSoftDeletedRecordLog> queryWaitingFailedSlaveToMail(StandardProductSoftDeletedRecordLog query) {
        return mapper.queryWaitingFailedSlaveToMail(query);
    }

    @Override
    public String sendEmailToOm(String title, String content) {
        String receiver = getEmailReceiver();

        logger.info("【软删除】标品数据治理-邮件接口地址url:{}, 邮件接收人{}", msgApiUrl, receiver);
        // 发送邮件
        String body = buildSendEmailData(title, content, receiver);
        // The response body is returned as-is and not interpreted here; success is judged only in
        // saveSoftDeleteSendMailLog.
        String resStr = HttpUtils.sendPostWithJson(msgApiUrl, body);
        logger.debug("【软删除】标品数据治理-发送邮件返回结果: {}", resStr);
        return resStr;
    }

    @Override
    public void saveSoftDeleteSendMailLog(Long recordId, String content, String resStr) {
        JSONObject jsonObject = JsonUtils.stringToJsonObject(resStr);
        StandardProductSoftDeletedRecordLog log = new StandardProductSoftDeletedRecordLog();
        // Success needs a parsable JSON response whose "status" reads as the same text as
        // SEND_EMAIL_RETURN_SUCC's status. getString renders a numeric status as text, so number
        // and string forms both match. Null, unparsable or other responses are stored as
        // SEND_EMAIL_FAIL.
        if (jsonObject != null && String.valueOf(StandardProductSoftDeleteEnum.SEND_EMAIL_RETURN_SUCC.getStatus()).equals(jsonObject.getString("status"))) {
            log.setStatus(StandardProductSoftDeleteEnum.SEND_EMAIL_SUCC.getStatus());
        } else {
            log.setStatus(StandardProductSoftDeleteEnum.SEND_EMAIL_FAIL.getStatus());
        }
        // The receiver is read from configuration again here, so the stored email reflects the
        // setting at logging time and is null when the key is absent.
        log.setEmail(getEmailReceiver());
        log.setEmailContent(content);
        log.setSendResponse(resStr);
        log.setRecordId(recordId);
        log.setCreateTime(new Date());
        add(log);
    }

    private String buildSendEmailData(String title, String content, String receiver) {
        long timestamp = System.currentTimeMillis();
        // The signature is built from appId, appSecret and this exact timestamp, and the same
        // timestamp value is sent in the body beside it.
        String sign = Md5Utils.encrypt(appId, appSecret, timestamp);
        logger.info("【软删除】息中心签名：当前时间，timestamp:{}, sign:{}", timestamp, sign);
        Map<String, Object> data = new HashMap<>();
        data.put("appId", appId);
        data.put("timestamp", timestamp);
        data.put("sign", sign);
        data.put("title", title);
        data.put("content", content);
        data.put("receiver", receiver);
        // With fastjson's default settings null map values are left out, so a missing receiver
        // configuration drops the receiver key from the body.
        return JSONObject.toJSONString(data);
    }


    private String getEmailReceiver() {
        // The receiver comes from the page-info entry under this key and its value is passed on
        // unparsed; a missing entry gives null rather than an error.
        PageInfo pageInfo = pageInfoManager.getByKey("SLAVE_CODE_EMAIL_RECEIVER");
        if (pageInfo == null) {
            logger.info("【软删除】邮件发送失败，软删失败从数据发送邮件接收人配置为空");
            return null;
        }
        return pageInfo.getValue();
    }

}
