/*
 * Turns channel-stock notifications into a StockChannelChangeEvent for one store and merchant
 * product. Each message body is parsed into a StockInformChannelDTO. The company id from that body
 * is written into SystemContext before the event is published. A message without a company id is
 * logged as an error and dropped. The consumer's lifecycle follows Spring: it is built and started
 * in afterPropertiesSet and closed in destroy.
 */
package com.calvatro.product.web.mq.stock.warehouse;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.model.dto.stock.StockInformChannelDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

@Component
public class StockChannelSyncMqConsumer implements InitializingBean, DisposableBean {

    private Consumer consumer;

    @Resource
    private ApplicationEventPublisher publisher;

    private final Logger logger = LoggerFactory.getLogger(StockChannelSyncMqConsumer.class);
    @Override
    public void afterPropertiesSet(){
        // The producer and consumer topic constants have different names here, unlike the other
        // consumers, which use the same name on both sides.
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STOCK_INFORM_CHANNEL_PRO_MQ, MqConsumerTopicEnum.STOCK_INFORM_CHANNEL_CON_MQ);
        consumer.setListener(new MessageListener() {
            @Override
            public void onMessage(Message message) {
                if(logger.isDebugEnabled()){
                    logger.debug("同步渠道库存信息消费开始");
                }
                // The body is expected to be a JSON object that maps onto StockInformChannelDTO's
                // fields.
                StockInformChannelDTO dto = JSON.parseObject(message.getContent(), StockInformChannelDTO.class);
                // The company id must be present. It is placed in SystemContext first, so it is
                // already set when the event below is published.
                if(dto.getCompanyId() != null){
                    SystemContext.setCompanyId(dto.getCompanyId());
                } else {
                    logger.error("生产者："+ MqProduceTopicEnum.STOCK_INFORM_CHANNEL_PRO_MQ.getCode() + " 没有提供CompanyId");
                    // Returning without an exception ends handling of this message. Nothing is
                    // published, and only the error log records it.
                    return;
                }
                logger.info("StockChannelSyncMqConsumer MQ-店铺库存可用库存变化通知外部渠道库存同步-消费者, body:{}",JSON.toJSONString(dto));
                // Only the store id and merchant product id travel in the event. The rest of the
                // DTO appears only in the log line above.
                publisher.publishEvent(new StockChannelChangeEvent(dto.getStoreId(), dto.getMerchantProductId()));
                logger.info("StockChannelSyncMqConsumer MQ-店铺库存可用库存变化通知外部渠道库存同步-消费者 end");
                try {
                    if(logger.isDebugEnabled()){
                        logger.debug("同步渠道库存信息消费成功");
                    }
                } catch (Exception e){
                    OdyExceptionFactory.log(e);
                    logger.error("消费者："+ MqProduceTopicEnum.STOCK_INFORM_CHANNEL_PRO_MQ.getCode() + " 发生异常", e);
                }
            }
        });
        consumer.start();
    }

    @Override
    public void destroy() {
        // Closes the consumer opened in afterPropertiesSet, so destroy assumes initialisation has
        // already run.
        consumer.close();
    }
}
