/*
 * Starts two message consumers when the Spring bean is initialized and hands each message from
 * both to one injected listener, then closes them when the bean is destroyed. The main consumer is
 * built, given the listener and started before the retry consumer goes through the same three
 * steps. The class also offers a JSON helper that turns an object into a string.
 */
package com.calvatro.product.web.mq.stock.warehouse;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;
import com.calvatro.product.web.mq.stock.warehouse.listener.LsErpSyncStockListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * ERP库存同步
 */
@Component
public class LsErpSyncStockConsumer implements InitializingBean, DisposableBean {
    private Consumer consumer;
    private Consumer retryConsumer;
    @Autowired
    LsErpSyncStockListener lsErpSyncStockListener;
    private final Logger logger = LoggerFactory.getLogger(LsErpSyncStockConsumer.class);
    @Override
    public void destroy() throws Exception {
        consumer.close();
        retryConsumer.close();
    }

    /**
     * The ERP publishes to ls_sync_stock_topic; the entries the listener fails on come back through
     * the retry topic, so both feed the same listener.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        // Both arguments are the getCode() value of the same consumer-topic constant, whereas the
        // retry consumer below is built from a producer constant and a consumer constant passed as
        // enums.
        consumer = ConsumerUtil.getConsumer(MqConsumerTopicEnum.LS_ERP_SYNC_MERCHANT_PRODUCT.getCode(), MqConsumerTopicEnum.LS_ERP_SYNC_MERCHANT_PRODUCT.getCode());
        consumer.setListener(lsErpSyncStockListener);
        consumer.start();
        retryConsumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.LS_ERP_SYNC_MERCHANT_PRODUCT_RETRY, MqConsumerTopicEnum.LS_ERP_SYNC_MERCHANT_PRODUCT_RETRY);
        retryConsumer.setListener(lsErpSyncStockListener);
        retryConsumer.start();
    }


    /**
     * Builds a fresh ObjectMapper on each call; on a serialization error it logs the cause and the
     * object at info level and returns an empty string instead of throwing.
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
