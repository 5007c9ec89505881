// Stand-in for the MQ client's consumer factory: its consumers listen on the in-process broker.
package com.calvatro.mq.consumer.impl;

import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.ConsumerFactory;

public class ConsumerFactoryImpl implements ConsumerFactory {

    private static final ConsumerFactoryImpl INSTANCE = new ConsumerFactoryImpl();

    private ConsumerFactoryImpl() {
    }

    public static ConsumerFactoryImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public Consumer createLocalConsumer(Destination destination, String consumerGroup, ConsumerConfig config) {
        return new LocalConsumer(destination, consumerGroup, config);
    }
}
