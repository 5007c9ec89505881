/*
 * Subscribes to the order-system stock-operate topic once the Spring bean is initialised and
 * passes every message to OmsToStockOperateManage.consumer. The listener sets the company context,
 * rewrites the body through fastjson and passes the message id, properties and body on. The
 * consumer is started after the listener is set and is closed when the bean is destroyed.
 */
package com.calvatro.product.service.mq.stock.oms;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.manage.stock.oms.OmsToStockOperateManage;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.service.mq.common.ConsumerUtil;
import com.calvatro.product.service.mq.common.MqConsumerTopicEnum;
import com.calvatro.product.service.mq.stock.StockVirtualStockAsyncMqConsumer;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class OmsToStockOperateConsumer implements InitializingBean, DisposableBean {
    private final Logger logger = LoggerFactory.getLogger(StockVirtualStockAsyncMqConsumer.class);

    private Consumer consumer;

    @Autowired
    private OmsToStockOperateManage omsToStockOperateManage;


    @Override
    public void afterPropertiesSet() {
        // Runs after Spring has injected omsToStockOperateManage, so the listener below has its
        // manage reference before any message arrives.
        consumer =  ConsumerUtil.getConsumer(MqProduceTopicEnum.OMS_STOCK_OPERATE,MqConsumerTopicEnum.OMS_STOCK_OPERATE);
        consumer.setListener((message) -> {
            logger.info("订单库存同步消息消费开始 messageId: {} tag：{} 消息体：{}",message.getMqMsgId(),MqProduceTopicEnum.OMS_STOCK_OPERATE, message);
            // A null property map is replaced by an empty one, so the manage call always receives
            // a map.
            Map<String,String> properties = message.getProperties() == null ? new HashMap<>() : message.getProperties();
            SystemContext.setCompanyId(2915L);
            String content = message.getContent();
            // Parsing the body and printing it back rewrites it as JSON text. A body that is a
            // quoted JSON string holding {"a":1} is unwrapped to {"a":1}, and a spaced object such
            // as { "a" : 1 } is compacted to {"a":1}.
            content = JSON.parse(content).toString();
            omsToStockOperateManage.consumer(message.getMqMsgId(),properties,content);
            logger.info("订单库存同步消息消费成功");
        });
        consumer.start();
    }

    @Override
    public void destroy() {
        consumer.close();
    }
}
