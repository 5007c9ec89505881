/*
 * Turns stock-push messages into a cache update event for store products. Each message body is a
 * JSON array of store product ids. Those ids are loaded from the product table, and the rows found
 * are published as a StoreProductStockUpdateEvent through Spring's event publisher. The consumer
 * is created and started in afterPropertiesSet and closed in destroy.
 */
package com.calvatro.product.web.mq.stock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.newCache.event.StoreProductStockUpdateEvent;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

/**
 * 库存推送消息消费
 */
@Component
public class StockPushConsumer implements InitializingBean, DisposableBean {
    private Consumer consumer;

    private final Logger logger = LoggerFactory.getLogger(StockPushConsumer.class);
    private final ApplicationEventPublisher publisher;
    private final ProductMapper productMapper;
    /**
     * The publisher and mapper come in through the constructor, so both are set before
     * afterPropertiesSet builds the listener that uses them.
     */
    public StockPushConsumer(ApplicationEventPublisher publisher,ProductMapper productMapper) {
        this.publisher = publisher;
        this.productMapper = productMapper;
    }


    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.THIRD_PRODUCT_MATCH_STOCK, MqConsumerTopicEnum.THIRD_PRODUCT_MATCH_STOCK);
        consumer.setListener(message -> {
            if(logger.isDebugEnabled()){
                logger.info("库存推送消费开始");
            }
            logger.info("[third_product_match_stock]消费消息:{}", JSON.toJSONString(message));
            // The content must parse as a JSON array of numbers, for example [101,102].
            List<Long> storeMpIds = JSONArray.parseArray(message.getContent(), Long.class);
            if(CollectionUtils.isNotEmpty(storeMpIds)){
                // Only rows whose id is in the list and whose isDeleted is 0 are returned. Ids for
                // deleted or missing products are dropped, so the event's list can be shorter than
                // the message, or empty.
                List<ProductPO> productPOList= productMapper.list(new QueryParam().in("id",storeMpIds).eq("isDeleted",0));
                // There is no try/catch here, so a parse or query failure leaves the listener with
                // an exception instead of being logged and ignored as in other consumers.
                publisher.publishEvent(new StoreProductStockUpdateEvent(productPOList,2));
            }
            logger.info("库存推送消费结束");
        });
        consumer.start();
    }
}
