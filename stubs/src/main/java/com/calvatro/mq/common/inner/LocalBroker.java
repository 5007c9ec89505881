// Stand-in for the MQ broker: an in-process broker that hands each message sent to a topic to every consumer started on it.
package com.calvatro.mq.common.inner;

import com.calvatro.mq.common.inner.message.MqMessage;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.impl.LocalConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Messages are not kept: one sent while no consumer listens on its topic is lost. A message asked
 * for again is delivered again after attempt seconds (at most a minute), up to
 * {@link #MAX_ATTEMPTS} deliveries in all.
 */
public final class LocalBroker {

    private static final Logger LOGGER = LoggerFactory.getLogger(LocalBroker.class);

    public static final int MAX_ATTEMPTS = 16;

    private static final LocalBroker INSTANCE = new LocalBroker();

    private final List<LocalConsumer> consumers = new CopyOnWriteArrayList<>();

    private final ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "mq-redelivery");
        thread.setDaemon(true);
        return thread;
    });

    private LocalBroker() {
    }

    public static LocalBroker getInstance() {
        return INSTANCE;
    }

    public void subscribe(LocalConsumer consumer) {
        consumers.add(consumer);
    }

    public void unsubscribe(LocalConsumer consumer) {
        consumers.remove(consumer);
    }

    /**
     * Gives the message a broker id and hands a copy to each consumer of the topic; answers the
     * producer's message id.
     */
    public String publish(String topic, MqMessage sent) {
        String mqMsgId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        List<LocalConsumer> listening = consumers.stream().filter(c -> topic.equals(c.getTopic())).collect(Collectors.toList());
        int count = listening.size();
        LOGGER.info("MQ {} message {} ({}) to {} consumer(s)", topic, sent.getMessageId(), mqMsgId, count);
        for (LocalConsumer consumer : listening) {
            Message message = new Message();
            message.setMessageId(sent.getMessageId());
            message.setMqMsgId(mqMsgId);
            message.setContent(sent.getContent());
            message.setProperties(sent.getProperties() == null ? null : new LinkedHashMap<>(sent.getProperties()));
            consumer.deliver(message, 1);
        }
        return sent.getMessageId();
    }

    public void redeliver(LocalConsumer consumer, Message message, int attempt) {
        if (attempt > MAX_ATTEMPTS) {
            LOGGER.error("MQ {} message {} dropped after {} deliveries", consumer.getTopic(), message.getMqMsgId(), MAX_ATTEMPTS);
            return;
        }
        later.schedule(() -> consumer.deliver(message, attempt), Math.min(attempt, 60), TimeUnit.SECONDS);
    }
}
