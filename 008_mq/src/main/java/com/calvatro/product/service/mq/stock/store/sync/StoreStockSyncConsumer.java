/*
 * Starts a queue listener on the main store stock topic once Spring has wired the bean, and closes
 * it when the bean is destroyed. Messages that carry a "TAGS" property get a company context and
 * normalized JSON content, then go to the manager's single-message path.
 */
package com.calvatro.product.service.mq.stock.store.sync;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.service.mq.common.ConsumerUtil;
import com.calvatro.product.service.mq.common.MqConsumerTopicEnum;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StoreStockSyncConsumer implements InitializingBean, DisposableBean {

    private final Logger logger = LoggerFactory.getLogger(StoreStockSyncConsumer.class);

    private Consumer consumer;

    @Autowired
    private StoreStockSyncManage storeStockSyncManage;


    @Override
    public void afterPropertiesSet() {
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STORE_STOCK_OPERATE, MqConsumerTopicEnum.STORE_STOCK_OPERATE);
        consumer.setListener((Message message) -> {
            logger.info("店铺库存同步消息消费开始 messageId: {} tag：{} 消息体：{}", message.getMessageId(),MqProduceTopicEnum.STORE_STOCK_OPERATE, JSON.toJSONString(message));
            // Null properties count as empty, so the tag check needs no null guard. A message
            // without "TAGS" is logged and dropped, and the listener returns normally.
            Map<String, String> properties = message.getProperties() == null?new HashMap<>():message.getProperties();
            if (!properties.containsKey("TAGS")) {
                logger.error("tag为空");
                return;
            }
            // Runs before the manager call so that downstream code sees a company context; the
            // value is fixed and not read from the message.
            SystemContext.setCompanyId(2915L);
            // 获取消息内容
            String content = message.getContent();
            // 先解析一次再转回字符串
            content = JSON.parse(content).toString();
            storeStockSyncManage.consumer(properties,content);
            logger.debug("店铺库存同步消息消费成功");
        });
        consumer.start();
    }

    @Override
    public void destroy() {
        consumer.close();
    }
}
