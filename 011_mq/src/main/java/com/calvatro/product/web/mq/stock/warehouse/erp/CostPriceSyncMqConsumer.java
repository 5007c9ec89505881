/*
 * Consumes cost-price sync messages from the ERP under a fixed company id. Each message's JSON
 * content is parsed into an ErpGoodsCodeSyncDTO and passed to the transactional cost-price sync;
 * on success the retry record named by the mqId property is marked successful, and on any
 * exception a retry log with topic, properties, content and error message is saved instead.
 * Exceptions are not rethrown from the listener.
 */
package com.calvatro.product.web.mq.stock.warehouse.erp;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.manage.ProductMqRetryService;
import com.calvatro.product.business.manage.stock.ErpStockSyncManage;
import com.calvatro.product.model.dto.consumer.ErpGoodsCodeSyncDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 成本价同步
 */
@Component
public class CostPriceSyncMqConsumer implements InitializingBean, DisposableBean {

    private final Logger logger = LoggerFactory.getLogger(CostPriceSyncMqConsumer.class);

    private Consumer consumer;

    @Autowired
    private ErpStockSyncManage erpStockSyncManage;

    @Autowired
    private ProductMqRetryService productMqRetryService;

    private static final MqProduceTopicEnum TOPIC = MqProduceTopicEnum.COST_PRICE_SYNC_MQ;

    private static final MqConsumerTopicEnum CONSUMER = MqConsumerTopicEnum.COST_PRICE_SYNC_CON_MQ;

    @Override
    public void afterPropertiesSet() {
        consumer = ConsumerUtil.getConsumer(TOPIC, CONSUMER);
        consumer.setListener(message -> {
            // Serializes the whole message, properties included, into the info log before any
            // processing.
            logger.info("topic：{} mqMsgId：{} body：{} 开始消费", TOPIC.getCode(), message.getMessageId(), JSON.toJSONString(message));
            // 固定公司ID
            SystemContext.setCompanyId(2915L);
            // Substituting an empty map keeps get from throwing when the message has no
            // properties; mqId is then null, and the same map is handed to saveRetryLog on
            // failure.
            Map<String, String> properties = message.getProperties() == null ? new HashMap<>() : message.getProperties();
            String mqId = properties.get("mqId");
            String content = message.getContent();
            try {
                ErpGoodsCodeSyncDTO erpStock = JSON.parseObject(content, ErpGoodsCodeSyncDTO.class);
                erpStockSyncManage.costPriceSyncWithTx(erpStock);
                // 更新状态
                productMqRetryService.updateRetrySuccess(mqId);
            } catch (Exception e) {
                // Also reached if updateRetrySuccess throws, so a retry log can be written even
                // after the cost-price sync itself completed.
                productMqRetryService.saveRetryLog(TOPIC, properties, content, null, e.getMessage());
                logger.error("消费者："+ CONSUMER + " 发生异常", e);
            }
        });
        consumer.start();
    }

    @Override
    public void destroy(){
        consumer.close();
    }
}
