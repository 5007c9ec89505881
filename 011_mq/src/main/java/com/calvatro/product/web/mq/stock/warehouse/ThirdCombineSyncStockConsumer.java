/*
 * Binds one consumer for combined-product stock sync to an injected listener, starting it when the
 * Spring bean is initialized and closing it on destruction; all message handling lives in that
 * listener. It also carries a JSON helper for turning an object into a string.
 */
package com.calvatro.product.web.mq.stock.warehouse;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;
import com.calvatro.product.web.mq.stock.warehouse.listener.ThirdCombineSyncStockListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 套餐商品库存同步
 */
@Component
public class ThirdCombineSyncStockConsumer implements InitializingBean, DisposableBean {
    private Consumer consumer;
    @Autowired
    private ThirdCombineSyncStockListener thirdCombineSyncStockListener;
    private final Logger logger = LoggerFactory.getLogger(ThirdCombineSyncStockConsumer.class);
    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // The listener is attached before start so the consumer never runs without a handler.
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.THIRD_COMBINE_STOCK_SYNC, MqConsumerTopicEnum.THIRD_COMBINE_STOCK_SYNC);
        consumer.setListener(thirdCombineSyncStockListener);
        consumer.start();
    }

    /**
     * Uses a new ObjectMapper per call and returns an empty string, after an info log of the cause
     * and the object, when Jackson cannot serialize the value.
     */
    public String object2String(Object e) {
        ObjectMapper objectMapper = new ObjectMapper();
        String errorDataStr = "";
        try {
            errorDataStr = objectMapper.writeValueAsString(e);
        } catch (JsonProcessingException err) {
            logger.info("转型异常 {} {}", err.getCause(), e);
        }
        return errorDataStr;

    }
}
