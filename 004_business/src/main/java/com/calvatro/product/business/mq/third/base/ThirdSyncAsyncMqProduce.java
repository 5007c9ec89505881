/*
 * Publishes grouped sync messages to the queue, one send per non-null message. Each message is
 * tagged with its channel code when that code is in the configured tag list, and with the wildcard
 * tag otherwise. A failed send is logged and the loop goes on. After the loop, the first failure
 * is rethrown wrapped in a RuntimeException.
 */
package com.calvatro.product.business.mq.third.base;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ThirdSyncAsyncMqProduce {
    Logger log = LoggerFactory.getLogger(ThirdSyncAsyncMqProduce.class);

    /**
     * Wildcard tag used for channels that are not in the configured list.
     */
    private final String defaultTag = "*";

    public void sendThirdSyncMessage(Map<MqProduceTopicEnum, ? extends List<BaseMessage>> messageMap) {
        try {
            // The tag list is read from config once per call, not once per message.
            List<String> mqTag = getMqTag();
            SendFailedException sendFailure = null;
            for (Map.Entry<MqProduceTopicEnum, ? extends List<BaseMessage>> entry : messageMap.entrySet()) {
                List<BaseMessage> baseMessageList = entry.getValue();
                if (CollectionUtils.isNotEmpty(baseMessageList)) {
                    for (BaseMessage baseMessage: baseMessageList) {
                        if (baseMessage != null) {
                            String tag = defaultTag;
                            // Example: config lists channels A and B; a message for B is sent with
                            // tag B, and one for C with the wildcard.
                            if (mqTag.contains(baseMessage.getChannelCode())) {
                                tag = baseMessage.getChannelCode();
                            }
                            if (log.isDebugEnabled()) {
                                log.debug("队列[{}]发送消息， message:[{}]", entry.getKey().getCode(), JSONObject.toJSONString(baseMessage));
                            }
                            try {
                                String messageId = ProduceUtil.sendMq(entry.getKey(), null, baseMessage, tag);
                                log.info("队列[{}]消息结果， messageId:[{}] message:[{}]", entry.getKey().getCode(), messageId, JSONObject.toJSONString(baseMessage));
                            } catch (SendFailedException ex) {
                                log.error("队列[{}]发送消息异常， message:[{}]", entry.getKey().getCode(), JSONObject.toJSONString(baseMessage), ex);
                                // Only the first failure is kept, so the remaining sends still run
                                // and the caller sees a single exception.
                                if (sendFailure == null) {
                                    sendFailure = ex;
                                }
                            }
                        }
                    }
                }

            }
            if (sendFailure != null) {
                throw sendFailure;
            }
        } catch (SendFailedException e) {
            // Logs the whole map, messages already sent included, then wraps the exception in a
            // RuntimeException for the caller.
            log.error("发送Mq消息异常，messageMap:[{}]", JSONObject.toJSONString(messageMap));
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    private List<String> getMqTag() {
        return ConfigReadUtil.getStringValues("PRODUCT_TO_ODTS_MQ_TAG");
    }

}
