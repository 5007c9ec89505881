/*
 * Subscribes to the search-cache update topic and parses each message body as a SearchIndexVO. A
 * message without a companyId is logged as an error and dropped. Otherwise its company is put into
 * SystemContext and a success line is written at debug level. The consumer is built and started in
 * afterPropertiesSet and closed in destroy.
 */
package com.calvatro.product.web.mq.mp;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * @Description : 商品ES临时消费者
 */
@Component
public class ProductEsTempConsumer implements InitializingBean, DisposableBean {

    private Consumer consumer;

    private final Logger logger = LoggerFactory.getLogger(ProductEsTempConsumer.class);

    @Override
    public void afterPropertiesSet() {
        consumer = ConsumerUtil.getConsumer(
                MqProduceTopicEnum.SEARCH_CACHE_UPDATE_PRO_MQ,
                MqConsumerTopicEnum.PRODUCT_ES_CON_MQ);
        consumer.setListener(new MessageListener() {
            @Override
            public void onMessage(Message message) {
                if(logger.isDebugEnabled()){
                    logger.debug("商品信息改变九州通宽表维护消费开始");
                }
                try {
                    SearchIndexVO searchIndexVO = JSON.parseObject(message.getContent(), SearchIndexVO.class);
                    // A null companyId returns before the context is touched, so no company is set
                    // for that message.
                    if(searchIndexVO.getCompanyId() == null){
                        logger.error("生产者："+ MqProduceTopicEnum.SEARCH_CACHE_UPDATE_PRO_MQ.getCode()+" 没有提供CompanyId");
                        return;
                    }
                    SystemContext.setCompanyId(searchIndexVO.getCompanyId());
                    if(logger.isDebugEnabled()){
                        logger.debug("商品信息改变九州通宽表维护消费成功");
                    }
                } catch (Exception e) {
                    // Parse errors and any other exception are passed to OdyExceptionFactory and
                    // logged with the consumer topic code. They are not rethrown, so the listener
                    // always returns normally.
                    OdyExceptionFactory.log(e);
                    logger.error("消费者："+ MqConsumerTopicEnum.PRODUCT_ES_CON_MQ.getCode()+" 发生异常", e);
                }
            }
        });
        consumer.start();
    }

    @Override
    public void destroy() {
        // Assumes afterPropertiesSet has already created the consumer.
        consumer.close();
    }
}
