/*
 * Receives messages from the standard-product forbid-sale queue and passes each message's list of
 * codes to StandardProductWriteManage.forbidSale. Spring calls afterPropertiesSet after injection,
 * which builds the consumer, registers the listener and starts it. destroy closes that same
 * consumer at shutdown.
 */
package com.calvatro.product.web.mq.standard;

import com.alibaba.fastjson.JSONArray;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.manage.mp.product.StandardProductWriteManage;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;
import com.calvatro.project.support.session.SessionHelper;

import java.util.List;

import javax.annotation.Resource;

import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

@Component
public class StandardProductForbidSaleConsumer implements InitializingBean, DisposableBean {

    /**
     * Created in afterPropertiesSet and closed in destroy, so it is null until Spring has
     * initialised the bean.
     */
    private Consumer consumer;

    private final Logger logger = LoggerFactory.getLogger(StandardProductForbidSaleConsumer.class);

    @Resource
    private StandardProductWriteManage standardProductWriteManage;

    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Pairs the producer-side topic with this service's consumer-side topic for the same
        // forbid-sale flow.
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.STANDARD_PRODUCT_FORBID_SALE, MqConsumerTopicEnum.STANDARD_PRODUCT_FORBID_SALE);
        consumer.setListener(message -> {
            String content = message.getContent();
            logger.info("topic:{},messageId:{},content:{}", MqProduceTopicEnum.STANDARD_PRODUCT_FORBID_SALE, message.getMessageId(), content);
            try {
                // The body must be a JSON array of strings, for example ["A1","B2"]; an empty
                // array makes no log entry and no write.
                List<String> codes = JSONArray.parseArray(content, String.class);
                if (CollectionUtils.isNotEmpty(codes)) {
                    // Opens a root operation log for the forbid-sale scene at the parameter node,
                    // and its returned id goes to forbidSale with the codes.
                    String pid = DoLogUtil.createRootOptLog(SceneEnum.standardProductForbidSale, NodeEnum.PARAM, SessionHelper.getUsername(), codes);
                    standardProductWriteManage.forbidSale(codes, pid);
                }
            } catch (Exception e) {
                // Any failure, including malformed JSON or an error inside forbidSale, is logged
                // and swallowed, so the listener still returns normally.
                logger.info("标品网络禁售消费MQ处理异常:{}", e.getMessage(), e);
            }
        });
        consumer.start();
    }

}
