/*
 * Consumes shipment-code stock sync messages: the JSON body is parsed into a
 * StockSyncRealStockDTO, its company id is placed in SystemContext, and the inventory adjustment
 * bill is saved through the manage layer. Unlike the warehouse-push consumer, a failure here is
 * rethrown as NeedResendException rather than swallowed. The consumer starts when the bean
 * initializes and is closed when it is destroyed.
 */
package com.calvatro.product.web.mq.stock.warehouse;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.mq.consumer.NeedResendException;
import com.calvatro.product.business.manage.stock.ImInventoryAdjustmentBillManage;
import com.calvatro.product.model.dto.stock.StockSyncRealStockDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 发货码库存同步   三层模型
 */
@Component
public class SyncThirdCodeStockMqConsumer implements InitializingBean, DisposableBean {
    private Consumer consumer;
    private final Logger logger = LoggerFactory.getLogger(SyncThirdCodeStockMqConsumer.class);
    @Autowired
    private ImInventoryAdjustmentBillManage imInventoryAdjustmentBillManage;


    @Override
    public void afterPropertiesSet() {
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STOCK_INFORM_SYNC_PRODUCT_CODE_PRO_MQ, MqConsumerTopicEnum.STOCK_INFORM_SYNC_PRODUCT_CODE_CON_MQ);
        consumer.setListener(new MessageListener() {
            @Override
            public void onMessage(Message message) throws NeedResendException {
                // Logs the broker message id at info level on every delivery, so each attempt,
                // resends included, can be matched in the log.
                logger.info("发货码库存同步（三层模型）消费开始 mqMsgId:{}",message.getMessageId());
                // Any exception, including unparsable content or a null parse result, is caught,
                // logged and turned into a resend, so the broker delivers the message again.
                try {
                    StockSyncRealStockDTO stockSyncRealStockDTO = JSON.parseObject(message.getContent(), StockSyncRealStockDTO.class);
                    // A missing company id is logged and returns normally, so such a message is
                    // not resent, unlike the exception path below.
                    if(stockSyncRealStockDTO.getCompanyId()==null){
                        logger.error("生产者："+ MqProduceTopicEnum.STOCK_INFORM_SYNC_PRODUCT_CODE_PRO_MQ.getCode() + " 没有提供CompanyId");
                        return;
                    }
                    // Must precede the save call so that it runs with the message's company set in
                    // the context.
                    SystemContext.setCompanyId(stockSyncRealStockDTO.getCompanyId());
                    //添加事务
                    imInventoryAdjustmentBillManage.syncSaveAdjustmentBill(stockSyncRealStockDTO);
                    logger.info("发货码库存同步（三层模型）消费成功");
                } catch (Exception e) {
                    OdyExceptionFactory.log(e);
                    logger.error("消费者："+ MqConsumerTopicEnum.STOCK_INFORM_SYNC_PRODUCT_CODE_CON_MQ.getCode() + " 发生异常", e);
                    // The resend reason joins the consumer topic code with the original exception
                    // message; the original exception itself is only logged above, not chained.
                    throw new NeedResendException("消费者："+ MqConsumerTopicEnum.STOCK_INFORM_SYNC_PRODUCT_CODE_CON_MQ.getCode() + " 发生异常 " + e.getMessage());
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
