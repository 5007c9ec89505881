/*
 * Consumes ERP stock sync messages for goods without a warehouse. Each delivery is logged in full
 * and runs with company id 2915 in SystemContext. Its JSON content is parsed into an
 * ErpGoodsCodeSyncDTO and passed to the transactional no-warehouse sync, after which the retry
 * record named by the mqId property is marked successful. Any exception in those steps is recorded
 * with saveRetryLog and logged but not rethrown.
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
 * 无仓商品erp库存同步
 */
@Component
public class NoWarehouseStockSyncMqConsumer implements InitializingBean, DisposableBean {

    private final Logger logger = LoggerFactory.getLogger(NoWarehouseStockSyncMqConsumer.class);

    private Consumer consumer;

    @Autowired
    private ErpStockSyncManage erpStockSyncManage;

    @Autowired
    private ProductMqRetryService productMqRetryService;

    private static final MqProduceTopicEnum TOPIC = MqProduceTopicEnum.NO_WAREHOUSE_STOCK_SYNC_MQ;

    private static final MqConsumerTopicEnum CONSUMER = MqConsumerTopicEnum.NO_WAREHOUSE_STOCK_SYNC_CON_MQ;

    @Override
    public void afterPropertiesSet() {
        consumer = ConsumerUtil.getConsumer(TOPIC, CONSUMER);
        consumer.setListener(message -> {
            logger.info("topic：{} mqMsgId：{} body：{} 开始消费", TOPIC.getCode(), message.getMessageId(), JSON.toJSONString(message));
            SystemContext.setCompanyId(2915L);
            // Null properties become an empty map, so the mqId lookup and the later saveRetryLog
            // call both get a map; mqId is null in that case.
            Map<String, String> properties = message.getProperties() == null ? new HashMap<>() : message.getProperties();
            String mqId = properties.get("mqId");
            String content = message.getContent();
            try {
                ErpGoodsCodeSyncDTO erpStock = JSON.parseObject(content, ErpGoodsCodeSyncDTO.class);
                // Takes only the DTO, unlike the warehouse-goods sync, which receives an extra
                // argument.
                erpStockSyncManage.noWarehouseThirdGoodsSyncWithTx(erpStock);
                // 更新状态
                productMqRetryService.updateRetrySuccess(mqId);
            } catch (Exception e) {
                // The raw content string, not the parsed DTO, is stored, so a body that failed to
                // parse is still kept in the retry log.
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
