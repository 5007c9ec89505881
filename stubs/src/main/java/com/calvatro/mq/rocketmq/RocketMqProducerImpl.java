// Stand-in for the MQ client's RocketMQ producer: sends to the in-process broker, with a tag where one is given.
package com.calvatro.mq.rocketmq;

import com.calvatro.mq.common.MqUtils;
import com.calvatro.mq.common.ProtocolType;
import com.calvatro.mq.common.inner.LocalBroker;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.producer.Producer;
import com.calvatro.mq.producer.ProducerConfig;

import java.util.Map;

public class RocketMqProducerImpl implements Producer {

    private final Destination destination;

    private final ProducerConfig config;

    private volatile boolean closed;

    public RocketMqProducerImpl(Destination destination, ProducerConfig config) {
        this.destination = destination;
        this.config = config;
    }

    @Override
    public String sendMessage(Object content, ProtocolType protocolType) throws SendFailedException {
        return sendMessage(content, null, null, protocolType);
    }

    @Override
    public String sendMessage(Object content, Map<String, String> properties, ProtocolType protocolType) throws SendFailedException {
        return sendMessage(content, properties, null, protocolType);
    }

    /**
     * A non-blank tag goes into the message's properties under "TAGS".
     */
    public String sendMessage(Object content, Map<String, String> properties, String tags, ProtocolType protocolType)
            throws SendFailedException {
        if (closed) {
            throw new SendFailedException("producer of " + destination + " is closed");
        }
        // Unlike a RocketMQ producer, this stub publishes to the in-process LocalBroker, and none
        // of the config's settings change how the message is sent.
        return LocalBroker.getInstance().publish(destination.getName(),
                MqUtils.generateMqMessage(content, properties, tags, protocolType, config));
    }

    @Override
    public void close() {
        closed = true;
    }
}
