/*
 * Publishes each message in a topic-to-messages map to its topic and writes one child log record
 * per send under the given pid. A tag list read from page configuration decides whether a message
 * is tagged with its own channel code or with the wildcard default.
 */
package com.calvatro.product.business.manage.third.base;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 异步第三方数据同步MQ
 */
@Component
public class ThirdSyncAsyncMqProduce {

    Logger log = LoggerFactory.getLogger(ThirdSyncAsyncMqProduce.class);

    @Autowired
    protected PageInfoManager pageInfoManager;

    /**
     * Tag used for every message whose channel code is not in the configured list.
     */
    private final String defaultTag = "*";


    public void sendThirdSyncMessage(Map<MqProduceTopicEnum, ? extends List<BaseMessage>> messageMap, String pid) {
        try {
            // Read once per call, so a configuration change applies from the next call onward.
            List<String> mqTag = getMqTag();
            for (Map.Entry<MqProduceTopicEnum, ? extends List<BaseMessage>> entry : messageMap.entrySet()) {
                List<BaseMessage> baseMessageList = entry.getValue();
                // Null or empty lists and null messages are skipped and produce no log record.
                if (CollectionUtils.isNotEmpty(baseMessageList)) {
                    for (BaseMessage baseMessage : baseMessageList) {
                        if (baseMessage != null) {
                            String tag = defaultTag;

                            // 已配置的渠道使用渠道编码作为tag
                            if (mqTag.contains(baseMessage.getChannelCode())) {
                                tag = baseMessage.getChannelCode();
                            }

                            if (log.isDebugEnabled()) {
                                log.debug("队列[{}]发送消息， message:[{}]", entry.getKey().getCode(), JSONObject.toJSONString(baseMessage));
                            }

                            // The returned id becomes the log record's own id, linked to pid as
                            // its parent.
                            String eid = ProduceUtil.sendMq(entry.getKey(), null, baseMessage, tag);

                            DoLogUtil.createChild(eid, pid, SceneEnum.PRODUCT_STOCK_TO_ODTS, NodeEnum.MQ_PRODUCT, JSONObject.toJSONString(baseMessage));

                            log.info("队列[{}]消息结果， messageId:[{}] message:[{}] ", entry.getKey().getCode(), eid, JSONObject.toJSONString(baseMessage));
                        }
                    }
                }
            }
        } catch (SendFailedException e) {
            // The catch wraps the whole loop, so a SendFailedException stops the remaining
            // messages. Messages already sent stay sent, and the exception is not rethrown to the
            // caller.
            log.error("发送Mq消息异常，messageMap:[{}]", JSONObject.toJSONString(messageMap));
            e.printStackTrace();
        }
    }

    /**
     * Parses the value under product2OdtsMqTagConfig as a JSON array of strings. A missing entry,
     * a null parse result or any parse exception gives an empty list, so every message gets the
     * default tag.
     */
    private List<String> getMqTag() {
        PageInfo config = pageInfoManager.getByKey("product2OdtsMqTagConfig");
        if (config == null) {
            return new ArrayList<>();
        }

        try {
            List<String> res = JSONArray.parseArray(config.getValue(), String.class);
            if (res != null) {
                return res;
            }
            return new ArrayList<>();
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

}
