/*
 * A Spring bean that, after injection, subscribes to the single-combine media reuse topic. Each
 * message's JSON content is parsed into a CombineMediaReuseDTO and passed to
 * SingleCombineManage.mediaReuse. destroy closes the consumer on shutdown. Processing errors are
 * logged and swallowed.
 */
package com.calvatro.product.web.mq.media;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.mqdto.CombineMediaReuseDTO;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

@Component
public class CombineMediaReuseConsumer implements InitializingBean,DisposableBean {

    private Consumer consumer;

    private final Logger logger = LoggerFactory.getLogger(CombineMediaReuseConsumer.class);

    @Resource
    private SingleCombineManage singleCombineManage;

    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // The producer and consumer enums share the constant name here. Because ConsumerUtil
        // caches by their codes, another caller using the same codes would receive this same
        // consumer.
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.SINGLE_COMBINE_MEDIA_REUSE,MqConsumerTopicEnum.SINGLE_COMBINE_MEDIA_REUSE);
        consumer.setListener(message -> {
            String content = message.getContent();
            try {
                CombineMediaReuseDTO reuseDTO = JSONObject.parseObject(content, CombineMediaReuseDTO.class);
                // A null parse result is skipped rather than passed to mediaReuse.
                if (reuseDTO != null) {
                    singleCombineManage.mediaReuse(reuseDTO);
                }
            } catch (Exception e) {
                // Failures are logged at info level with the message and stack trace, and the
                // exception is not propagated.
                logger.info("单品组合品图片复用消息处理异常:{}", e.getMessage(), e);
            }
        });
        consumer.start();

    }
}
