/*
 * Creates message-queue consumers and caches them in a static map keyed by the producer topic code
 * joined to the consumer code, so each pair is created only once. Each overload builds a
 * client-acknowledge config with a 10-thread pool before checking the cache. The list-taking
 * overload also attaches a message filter built from a set of tags. The consumer beans call
 * getConsumer from their startup hook, then set a listener and start the consumer.
 */
package com.calvatro.product.web.mq.common;

import com.calvatro.mq.common.consumer.ConsumerType;
import com.calvatro.mq.common.consumer.MessageFilter;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.ConsumerFactory;
import com.calvatro.mq.consumer.impl.ConsumerFactoryImpl;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ConsumerUtil {

    private ConsumerUtil(){

    }
    /**
     * Shared by all three overloads. The enum overload and the string overloads produce the same
     * key for the same codes, so they hand back the same Consumer instance.
     */
    private static Map<String,Consumer> consumerMap = new HashMap<>();
    /**
     * 获取消费者
     */
    public static Consumer getConsumer(MqProduceTopicEnum produceTopic,MqConsumerTopicEnum consumerTopic){
        ConsumerFactory consumerFactory = ConsumerFactoryImpl.getInstance();
        ConsumerConfig consumerConfig = new ConsumerConfig();
        consumerConfig.setConsumerType(ConsumerType.CLIENT_ACKNOWLEDGE);
        consumerConfig.setThreadPoolSize(10);
        // Example: producer code "a" and consumer code "b" give the key "a-b". A different
        // consumer code on the same topic gives a separate entry.
        String key = produceTopic.getCode()+"-"+consumerTopic.getCode();
        Consumer consumer = consumerMap.get(key);
        // The config built above is used only on a cache miss. On a hit, the cached consumer keeps
        // the settings of the call that created it.
        if(consumer==null){
            consumer =  consumerFactory.createLocalConsumer(Destination.topic(produceTopic.getCode()), consumerTopic.getCode(), consumerConfig);
            consumerMap.put(key,consumer);
        }
        return consumer;
    }

    /**
     * 获取消费者
     */
    public static Consumer getConsumer(String produceTopic, String consumerTopic, List<String> tags){
        ConsumerFactory consumerFactory = ConsumerFactoryImpl.getInstance();
        ConsumerConfig consumerConfig = new ConsumerConfig();
        consumerConfig.setConsumerType(ConsumerType.CLIENT_ACKNOWLEDGE);
        consumerConfig.setThreadPoolSize(10);
        // The tags list is copied into a HashSet, so duplicate tags collapse. A null list throws a
        // NullPointerException from the HashSet constructor before any cache lookup.
        HashSet<String> tagSet = new HashSet<>(tags);
        consumerConfig.setMessageFilter(MessageFilter.createInSetMessageFilter(tagSet));
        // The tags are not part of the key. A second call for the same pair with other tags
        // returns the consumer filtered by the first call's tags.
        String key = produceTopic+"-"+consumerTopic;
        Consumer consumer = consumerMap.get(key);
        if(consumer==null){
            consumer =  consumerFactory.createLocalConsumer(Destination.topic(produceTopic), consumerTopic, consumerConfig);
            consumerMap.put(key,consumer);
        }
        return consumer;
    }

    /**
     * 获取消费者
     */
    public static Consumer getConsumer(String produceTopic, String consumerTopic){
        ConsumerFactory consumerFactory = ConsumerFactoryImpl.getInstance();
        ConsumerConfig consumerConfig = new ConsumerConfig();
        consumerConfig.setConsumerType(ConsumerType.CLIENT_ACKNOWLEDGE);
        consumerConfig.setThreadPoolSize(10);
        String key = produceTopic+"-"+consumerTopic;
        Consumer consumer = consumerMap.get(key);
        if(consumer==null){
            consumer =  consumerFactory.createLocalConsumer(Destination.topic(produceTopic), consumerTopic, consumerConfig);
            consumerMap.put(key,consumer);
        }
        return consumer;
    }
}
