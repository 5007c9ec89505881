package com.calvatro.product.model.enums.common;

/**
 * mq生产者 主题相关枚举
 */
public interface IMqProduceTopicEnum {
    /**
     * @return topic
     */
    public String getCode();
}
