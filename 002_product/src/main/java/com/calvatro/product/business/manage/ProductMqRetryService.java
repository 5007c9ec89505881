package com.calvatro.product.business.manage;

import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.util.Map;

/**
 * 商品 mq 重试逻辑处理
 **/
public interface ProductMqRetryService {

    /**
     * 更新重试信息
     * @param messageId
     */
    void updateRetrySuccess(String messageId);

    /**
     * 保存重试信息
     * @param topic
     * @param messageId
     * @param content
     */
    void saveRetryLog(MqProduceTopicEnum topic, Map<String,String> properties, String messageId, String content, String errMessage);

    /**
     * 保存重试信息
     * @param topic
     * @param messageId
     * @param content
     */
    void saveRetryLog(String topic, Map<String,String> properties, String messageId, String content, String errMessage);
}
