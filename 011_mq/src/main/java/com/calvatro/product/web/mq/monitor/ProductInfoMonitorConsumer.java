/*
 * Consumes product info monitor messages and stores their records through
 * ProductInfoMonitorManage; DataCenterSyncPlatformConsumer.sendMonitorMq publishes this kind of
 * message under the same PRODUCT_INFO_MONITOR_TOPIC constant. afterPropertiesSet creates the
 * consumer, sets the listener and then starts it, and destroy closes it. Each JSON body is parsed
 * into a ProductMonitorMsg of ProductInfoMonitorDTO, and a non-empty detail list goes whole to
 * saveOrUpdate. Exceptions are logged inside the listener and not rethrown.
 */
package com.calvatro.product.web.mq.monitor;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.manage.mp.product.ProductInfoMonitorManage;
import com.calvatro.product.model.dto.monitor.ProductInfoMonitorDTO;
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

@Component
public class ProductInfoMonitorConsumer implements InitializingBean, DisposableBean {

    private Consumer consumer;
    private final Logger logger = LoggerFactory.getLogger(ProductInfoMonitorConsumer.class);

    @Resource
    private ProductInfoMonitorManage productInfoMonitorManage;

    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.PRODUCT_INFO_MONITOR_TOPIC, MqConsumerTopicEnum.PRODUCT_INFO_MONITOR_TOPIC);
        consumer.setListener(message -> {
            try {
                logger.info("标品同步监控消息处理开始");

                String content = message.getContent();

                logger.info("标品同步监控消息内容 {}", content);

                // TypeReference keeps the generic argument, so detail holds ProductInfoMonitorDTO
                // objects. A body that is not valid JSON throws here and is caught below.
                ProductMonitorMsg<ProductInfoMonitorDTO> msg = JSONObject.parseObject(content, new TypeReference<ProductMonitorMsg<ProductInfoMonitorDTO>>(){});

                // When detail is null or empty, nothing is saved.
                if (CollectionUtils.isNotEmpty(msg.getDetail())) {
                    productInfoMonitorManage.saveOrUpdate(msg.getDetail());
                }

                logger.info("标品同步监控消息处理结束");

            } catch (Exception e) {
                logger.error("标品同步监控消息处理异常", e);
            }
        });

        consumer.start();
    }
}
