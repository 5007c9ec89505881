// Stand-in for the MQ client's consumer: takes the messages of its topic from the in-process broker and runs its listener on them.
package com.calvatro.mq.consumer.impl;

import com.calvatro.mq.common.inner.LocalBroker;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.BackoutMessageException;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.mq.consumer.NeedResendException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the listener on up to threadPoolSize messages at once. A listener's
 * {@link NeedResendException} or {@link BackoutMessageException} has the broker deliver the
 * message to this consumer again later; any other exception is logged and the message counts as
 * consumed.
 */
public class LocalConsumer implements Consumer {

    private static final Logger LOGGER = LoggerFactory.getLogger(LocalConsumer.class);

    private final Destination topic;

    private final String group;

    private final ConsumerConfig config;

    private volatile MessageListener listener;

    private volatile ExecutorService workers;

    LocalConsumer(Destination topic, String group, ConsumerConfig config) {
        this.topic = topic;
        this.group = group;
        this.config = config;
    }

    /**
     * The topic's name on the broker, read when asked: the program's namespace is known only once
     * its context is up, after the consumers have started.
     */
    public String getTopic() {
        return topic.getName();
    }

    @Override
    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void start() {
        if (workers != null) {
            return;
        }
        final AtomicInteger count = new AtomicInteger();
        workers = Executors.newFixedThreadPool(Math.max(1, config.getThreadPoolSize()), r -> {
            Thread thread = new Thread(r, "mq-" + group + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        LocalBroker.getInstance().subscribe(this);
    }

    @Override
    public synchronized void close() {
        LocalBroker.getInstance().unsubscribe(this);
        if (workers != null) {
            workers.shutdown();
            workers = null;
        }
    }

    /**
     * Takes the message if the filter accepts it; attempt counts the deliveries so far.
     */
    public void deliver(Message message, int attempt) {
        ExecutorService running = workers;
        if (running == null || (config.getMessageFilter() != null && !config.getMessageFilter().accept(message))) {
            return;
        }
        running.execute(() -> consume(message, attempt));
    }

    private void consume(Message message, int attempt) {
        try {
            listener.onMessage(message);
        } catch (NeedResendException | BackoutMessageException e) {
            LOGGER.info("{} of {} asks for message {} again: {}", group, topic, message.getMqMsgId(), e.getMessage());
            LocalBroker.getInstance().redeliver(this, message, attempt + 1);
        } catch (Exception e) {
            LOGGER.error("{} of {} failed on message {}", group, topic, message.getMqMsgId(), e);
        }
    }
}
