/*
 * Spring bean that consumes virtual-stock sync messages in the same way as the real-stock
 * consumer, but with a different topic pair, payload and manage method. Each message is parsed
 * into a VirtualStockSyncVO, dropped when its JSON is bad or it has no company id, and otherwise
 * saved in a transaction after the company is set in SystemContext. No debug line is logged after
 * a successful save.
 */
package com.calvatro.product.service.mq.stock;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncManage;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.stock.VirtualStockSyncVO;
import com.calvatro.product.service.mq.common.ConsumerUtil;
import com.calvatro.product.service.mq.common.MqConsumerTopicEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class StockVirtualStockAsyncMqConsumer implements InitializingBean, DisposableBean {

    /**
     * Assigned in afterPropertiesSet and closed in destroy.
     */
    private Consumer consumer;//MQ消费者

    private final Logger logger= LoggerFactory.getLogger(StockVirtualStockAsyncMqConsumer.class);

    @Autowired
    private ImVirtualStockSyncManage imVirtualStockSyncManage;

    @Override
    public void afterPropertiesSet() {
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STOCK_VIRTUAL_ASYNC_PRO_MQ,
                MqConsumerTopicEnum.STOCK_VIRTUAL_ASYNC_CON_MQ);
        consumer.setListener(new MessageListener() {
            @Override
            public void onMessage(Message message) {
                logger.debug("拟合库存同步消息消费开始，消息体："+message.getContent());
                // Declared outside the try so the parsed value is still usable after the parse
                // block.
                VirtualStockSyncVO virtualStockSyncVO=null;
                try {
                    virtualStockSyncVO= JSON.parseObject(message.getContent(), VirtualStockSyncVO.class);
                }catch (Exception e){
                    OdyExceptionFactory.log(e);
                    logger.error("生产者："+MqProduceTopicEnum.STOCK_VIRTUAL_ASYNC_PRO_MQ.getCode()+" 产生的消息格式错误",e);
                    // A message that cannot be parsed is dropped after an error log, and nothing
                    // is saved.
                    return;
                }
                // A message without a company id is dropped before any context is set.
                if(virtualStockSyncVO.getCompanyId() ==null){
                    logger.error("生产者："+MqProduceTopicEnum.STOCK_VIRTUAL_ASYNC_PRO_MQ.getCode()+" 没有提供CompanyId");
                    return;
                }
                // Must precede the save so it runs under the message's company.
                SystemContext.setCompanyId(virtualStockSyncVO.getCompanyId());
                try {
                    imVirtualStockSyncManage.saveImVirtualStockSyncWithTx(virtualStockSyncVO);
                }catch (Exception e){
                    OdyExceptionFactory.log(e);
                    logger.warn("消费者："+MqConsumerTopicEnum.STOCK_VIRTUAL_ASYNC_CON_MQ.getCode()+" 发生异常",e);
                }
            }
        });
        // Started only after the listener has been registered.
        consumer.start();

    }

    public void destroy() {
        consumer.close();
    }

}
