/*
 * A Spring bean that subscribes to the common update-time topic once its dependencies are
 * injected. Each message's content is parsed as JSON into an UpdateTimeDTO and handed to
 * MpBusinessManage for the transactional update of update times by ids. Exceptions raised while
 * handling a message are logged and not rethrown. destroy closes the consumer when the container
 * shuts down.
 */
package com.calvatro.product.web.mq.common;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.product.business.manage.mp.MpBusinessManage;
import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UpdateTimeMqConsumer implements InitializingBean,DisposableBean {

    private Consumer consumer;

    private final Logger logger = LoggerFactory.getLogger(UpdateTimeMqConsumer.class);

    @Autowired
    private MpBusinessManage mpBusinessManage;

    @Override
    public void afterPropertiesSet()  {

        // The listener is registered before start() so the consumer has a handler before messages
        // are delivered.
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.COMMON_UPDATE_TIME_INFORM_PRO_MQ,MqConsumerTopicEnum.COMMON_UPDATE_TIME_INFORM_CON_MQ);
        consumer.setListener(new MessageListener() {
            @Override
            public void onMessage(Message message){
                if(logger.isDebugEnabled())
                    logger.debug("更新时间消息消费开始");
                try {
                    UpdateTimeDTO updateTimeDTO = JSON.parseObject(message.getContent(),UpdateTimeDTO.class);
                    // Messages with an empty or null id list, or a null company id, are skipped
                    // without any update.
                    if(CollectionUtils.isNotEmpty(updateTimeDTO.getIds())&&updateTimeDTO.getCompanyId()!=null) {
                        mpBusinessManage.updateMpUpdateTimeByIdsWithTx(updateTimeDTO);
                    }
                    if(logger.isDebugEnabled())
                        logger.debug("更新时间消息消费结束");
                } catch (Exception e) {
                    // The exception is recorded by the exception factory and logged, then
                    // swallowed, so a failure never leaves onMessage.
                    OdyExceptionFactory.log(e);
                    logger.error("更新时间消息消费失败",e);
                }
            }
        });
        consumer.start();
    }

    @Override
    public void destroy() {
        // This relies on afterPropertiesSet having assigned the consumer.
        consumer.close();
    }
}
