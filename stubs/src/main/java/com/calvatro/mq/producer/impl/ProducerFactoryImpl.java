// Stand-in for the MQ client's producer factory: its producers send to the in-process broker.
package com.calvatro.mq.producer.impl;

import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.producer.Producer;
import com.calvatro.mq.producer.ProducerConfig;
import com.calvatro.mq.rocketmq.RocketMqProducerImpl;

public class ProducerFactoryImpl {

    private static final ProducerFactoryImpl INSTANCE = new ProducerFactoryImpl();

    private ProducerFactoryImpl() {
    }

    public static ProducerFactoryImpl getInstance() {
        return INSTANCE;
    }

    public Producer createProducer(Destination destination, ProducerConfig config) {
        return new RocketMqProducerImpl(destination, config);
    }
}
