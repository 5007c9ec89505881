/*
 * Consumes ERP stock sync messages for goods kept in a warehouse, with company id 2915 set in
 * SystemContext. The listener parses the JSON content into an ErpGoodsCodeSyncDTO, runs the
 * transactional warehouse-goods sync with a second argument of 1, then marks the retry record
 * identified by the mqId property as successful. When parsing, syncing or that update throws, it
 * saves a retry log carrying topic, properties, raw content and the error message, logs the error,
 * and does not rethrow.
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
 * 有仓商品erp库存同步
 */
@Component
public class HasWarehouseStockSyncMqConsumer implements InitializingBean, DisposableBean {

    private final Logger logger = LoggerFactory.getLogger(HasWarehouseStockSyncMqConsumer.class);

    private Consumer consumer;

    @Autowired
    private ErpStockSyncManage erpStockSyncManage;

    @Autowired
    private ProductMqRetryService productMqRetryService;

    private static final MqProduceTopicEnum TOPIC = MqProduceTopicEnum.HAS_WAREHOUSE_STOCK_SYNC_MQ;

    private static final MqConsumerTopicEnum CONSUMER = MqConsumerTopicEnum.HAS_WAREHOUSE_STOCK_SYNC_CON_MQ;

    @Override
    public void afterPropertiesSet() {
        consumer = ConsumerUtil.getConsumer(TOPIC, CONSUMER);
        consumer.setListener(message -> {
            logger.info("topic：{} mqMsgId：{} body：{} 开始消费", TOPIC.getCode(), message.getMessageId(), JSON.toJSONString(message));
            // Set outside the try, before parsing, so even messages that fail to parse are handled
            // in this company's context.
            SystemContext.setCompanyId(2915L);
            // A message without properties gets an empty map, so mqId resolves to null instead of
            // throwing.
            Map<String, String> properties = message.getProperties() == null ? new HashMap<>() : message.getProperties();
            String mqId = properties.get("mqId");
            String content = message.getContent();
            try {
                ErpGoodsCodeSyncDTO erpStock = JSON.parseObject(content, ErpGoodsCodeSyncDTO.class);
                erpStockSyncManage.hashWarehouseThirdGoodsSyncWithTx(erpStock, 1);
                // 更新状态
                productMqRetryService.updateRetrySuccess(mqId);
            } catch (Exception e) {
                productMqRetryService.saveRetryLog(TOPIC, properties, content, null, e.getMessage());
                // The consumer enum is concatenated directly, so its toString appears here, not
                // getCode as in the start log.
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
