/*
 * Consumes warehouse-creation notices: each message body is parsed from JSON into a
 * WarehousePushVO, its company id is put into SystemContext, and the warehouse push log is saved
 * through the manage layer's transactional method. Messages without a company id are logged and
 * dropped. Failures inside the listener are caught and logged, so it never throws and signals no
 * resend. The consumer is started on bean initialization and closed on destruction.
 */
package com.calvatro.product.web.mq.stock.warehouse;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.stock.WarehousePushVO;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 创建仓库通知
 */
@Component
public class StockWarehousePushMqConsumer implements InitializingBean, DisposableBean {
    private Consumer consumer;
    private final Logger logger = LoggerFactory.getLogger(StockWarehousePushMqConsumer.class);
    @Autowired
    private ImStoreWarehouseMange imStoreWarehouseMange;

    @Override
    public void afterPropertiesSet() {
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STOCK_WAREHOUSE_SYNC_PRO_MQ, MqConsumerTopicEnum.STOCK_WAREHOUSE_SYNC_CON_MQ);
        consumer.setListener(new MessageListener() {
            @Override
            public void onMessage(Message message) {
                if (logger.isDebugEnabled()) {
                    logger.debug("创建仓库通知同步保存仓库信息消费开始");
                }
                try {
                    WarehousePushVO warehousePushVO = JSON.parseObject(message.getContent(), WarehousePushVO.class);
                    // A null company id ends handling with a normal return after an error log
                    // naming the producer topic code; no save is attempted.
                    if(warehousePushVO.getCompanyId()==null){
                        logger.error("生产者："+ MqProduceTopicEnum.STOCK_WAREHOUSE_SYNC_PRO_MQ.getCode() + " 没有提供CompanyId");
                        return;
                    }
                    // Set before the save so the manage call runs with this message's company in
                    // the context.
                    SystemContext.setCompanyId(warehousePushVO.getCompanyId());
                    //添加事务
                    imStoreWarehouseMange.saveImWarehousePushLogWithTx(warehousePushVO);
                    if (logger.isDebugEnabled()) {
                        logger.debug("创建仓库通知同步保存仓库信息消费消费成功");
                    }
                } catch (Exception e) {
                    // Empty or malformed content also lands here: a null parse result makes
                    // getCompanyId throw, and this catch logs and swallows it.
                    OdyExceptionFactory.log(e);
                    logger.error("消费者："+ MqConsumerTopicEnum.STOCK_WAREHOUSE_SYNC_CON_MQ.getCode() + " 发生异常", e);
                }
            }
        });
        consumer.start();
    }

    @Override
    public void destroy() {
        consumer.close();
    }
}
