package com.calvatro.product.web.mq.mp;

import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;
import com.calvatro.product.web.mq.mp.listener.BaseGoodsCodeSyncListener;
import com.calvatro.product.web.mq.mp.listener.GoodsCodeSyncContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * Starts one consumer for each goods-code listener, on the topic its getType() names: the CKERP
 * goods-code topic followed by "has_" or "no_" and the operation type. GoodsCodeSyncContext looks
 * the listeners up through EventUtil's application context, so that bean comes first.
 */
@Component
@DependsOn("eventUtil")
public class ErpGoodsCodeSyncConsumer implements InitializingBean, DisposableBean {

    protected final Logger logger = LoggerFactory.getLogger(BaseGoodsCodeSyncListener.class);

    List<Consumer> consumerList = new ArrayList<>();

    public void destroy() throws Exception {
        for (Consumer consumer : consumerList) {
            consumer.close();
        }
    }

    public void afterPropertiesSet() throws Exception {
        for (Map.Entry<String, BaseGoodsCodeSyncListener> entry : GoodsCodeSyncContext.listenerMap.entrySet()) {
            Consumer consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.CKERP_GOODSCODE_COMSUMER.getCode() + entry.getKey(),
                    MqConsumerTopicEnum.CKERP_GOODSCODE_COMSUMER.getCode() + entry.getKey());
            consumer.setListener(entry.getValue());
            consumer.start();
            consumerList.add(consumer);
        }
    }
}
