/*
 * Keeps one MQ consumer per pair of producer topic and consumer topic, so each caller asking for
 * the same pair gets the same instance. A new consumer is built only on the first request for a
 * pair, using client acknowledgement and a thread pool size of 10.
 */
package com.calvatro.product.service.mq.common;

import com.calvatro.mq.common.consumer.ConsumerType;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.ConsumerFactory;
import com.calvatro.mq.consumer.impl.ConsumerFactoryImpl;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.util.HashMap;
import java.util.Map;

public class ConsumerUtil {

    private ConsumerUtil(){}

    /**
     * Cache of created consumers, keyed by the producer code and the consumer code joined with
     * "-".
     */
    private static Map<String,Consumer> consumerMap=new HashMap<>();

    public static Consumer getConsumer(MqProduceTopicEnum produceTopic, MqConsumerTopicEnum consumerTopic){
        ConsumerFactory consumerFactory=ConsumerFactoryImpl.getInstance();
        ConsumerConfig config = new ConsumerConfig();
        config.setConsumerType(ConsumerType.CLIENT_ACKNOWLEDGE);
        config.setThreadPoolSize(10);
        // For a producer code "p" and STOCK_REAL_ASYNC_CON_MQ the key is "p-stockRealAsyncConMq".
        String key=produceTopic.getCode()+"-"+consumerTopic.getCode();
        Consumer consumer= consumerMap.get(key);
        // The config built above only takes effect here; a cached consumer keeps the settings it
        // was created with.
        if(consumer==null){
            // The producer code is the topic destination and the consumer code is the second
            // argument to the factory.
            consumer = consumerFactory.createLocalConsumer(Destination.topic(produceTopic.getCode())
                    ,consumerTopic.getCode(), config);
            consumerMap.put(key, consumer);
        }
        return consumer;
    }

}
