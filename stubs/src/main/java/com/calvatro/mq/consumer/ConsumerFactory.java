// Stand-in for the MQ client's consumer factory.
package com.calvatro.mq.consumer;

import com.calvatro.mq.common.message.Destination;

public interface ConsumerFactory {

    /**
     * A consumer of the group on the destination's topic, not yet started.
     */
    Consumer createLocalConsumer(Destination destination, String consumerGroup, ConsumerConfig config);
}
