/*
 * Consumes merchant product monitor messages from the message queue and hands their records to
 * MerchantProductMonitorManage for storage. After injection, Spring calls afterPropertiesSet,
 * which creates the consumer, attaches the listener and only then starts it; destroy closes that
 * same consumer. Each message body is parsed as JSON, and a non-empty detail list is passed whole
 * to saveOrUpdate. Exceptions from handling a message are logged inside the listener and not
 * rethrown.
 */
package com.calvatro.product.web.mq.monitor;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.manage.mp.product.MerchantProductMonitorManage;
import com.calvatro.product.model.dto.monitor.MerchantProductMonitorDTO;
import com.calvatro.product.model.dto.monitor.ProductMonitorMsg;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * @Description 商家商品创建监控消息消费
 */
@Component
public class MerchantProductMonitorConsumer implements InitializingBean, DisposableBean {

    /**
     * Assigned only in afterPropertiesSet and closed in destroy.
     */
    private Consumer consumer;
    private final Logger logger = LoggerFactory.getLogger(MerchantProductMonitorConsumer.class);

    @Resource
    private MerchantProductMonitorManage merchantProductMonitorManage;

    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.MERCHANT_PRODUCT_MONITOR_TOPIC, MqConsumerTopicEnum.MERCHANT_PRODUCT_MONITOR_TOPIC);
        consumer.setListener(message -> {
            try {
                logger.info("商家商品创建监控消息处理开始");

                String content = message.getContent();

                logger.info("商家商品创建监控消息内容 {}", content);

                // The anonymous TypeReference keeps the generic argument, so fastjson fills detail
                // with MerchantProductMonitorDTO objects instead of plain JSON maps.
                ProductMonitorMsg<MerchantProductMonitorDTO> msg = JSONObject.parseObject(content, new TypeReference<ProductMonitorMsg<MerchantProductMonitorDTO>>(){});

                // A null or empty detail list skips the save, so such a message only produces log
                // lines.
                if(CollectionUtils.isNotEmpty(msg.getDetail())){
                    merchantProductMonitorManage.saveOrUpdate(msg.getDetail());
                }

                logger.info("商家商品创建监控消息处理结束");

            } catch (Exception e) {
                logger.error("消费商家商品创建监控消息处理异常", e);
            }
        });

        consumer.start();
    }
}
