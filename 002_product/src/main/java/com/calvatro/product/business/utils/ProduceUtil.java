/*
 * Sends JSON messages to MQ topics through producers cached per key in a shared concurrent map.
 * Each send fetches or creates its producer inside an atomic compute, refreshing the entry's
 * timestamp and closing and replacing a producer left idle beyond ten minutes, while a shutdown
 * hook closes whatever remains. sendMq keys entries by the bare topic code and uses
 * Destination.topic, whereas sendMqNoCheckTopicLength builds the destination from the current
 * ZooKeeper namespace plus the code. The list variants send each batch as one message, and
 * sendMqTransactionCommitted defers the send until a Spring transaction commits. Errors raised by
 * sendMessage are logged and give an empty result string.
 */
package com.calvatro.product.business.utils;

import cn.hutool.core.util.ReflectUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.mq.common.ProtocolType;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.producer.Producer;
import com.calvatro.mq.producer.ProducerConfig;
import com.calvatro.mq.producer.SendMode;
import com.calvatro.mq.producer.impl.ProducerFactoryImpl;
import com.calvatro.mq.rocketmq.RocketMqProducerImpl;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.soa.common.util.ZkUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * mq生产的工具方法
 */
public class ProduceUtil {
    private static final Logger logger = LoggerFactory.getLogger(ProduceUtil.class);
    /**
     * Idle limit of 10 × 60 × 1000 = 600,000 ms; because each use resets the timestamp, a producer
     * is replaced only after this long without a send.
     */
    private static final long TIMEOUT = 10 * 60 * 1000L;
    /**
     * 存放生产者 topic => timestamp + producer  如果过期则销毁
     */
    private static Map<String, Pair<Long, Producer>> producerMap = Maps.newConcurrentMap();

    static {
        // On JVM exit closes every cached producer and empties the map; registered once, from the
        // static initializer.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!producerMap.isEmpty()) {
                for (Pair<Long, Producer> pair : producerMap.values()) {
                    pair.getRight().close();
                }
                producerMap.clear();
            }
        }));
    }

    private ProduceUtil() {

    }

    /**
     * Splits the list into batches of size elements and sends each batch as one message, size 0
     * meaning a single batch. Example: five messages with size 2 give batches of 2, 2 and 1, so
     * three sends and up to three result strings. A negative size makes Guava's partition throw.
     */
    public static <T> List<String> sendMq(MqProduceTopicEnum topic, List<T> messageList, int size) {
        List<String> stringList = new ArrayList<>();
        // Null or empty input sends nothing and returns an empty list.
        if (CollectionUtils.isEmpty(messageList)) {
            logger.error("sendMq partition messageList is null");
            return stringList;
        }
        for (List<T> messageObj : Lists.partition(messageList, size == 0 ? messageList.size() : size)) {
            try {
                stringList.add(sendMq(topic, messageObj));
            } catch (Exception e) {
                // A failing batch is logged and skipped, so the list can be shorter than the batch
                // count; errors caught inside sendMq appear as empty strings instead.
                logger.error("sendMq partition occur exception:" + e.getMessage(), e);
            }
        }
        return stringList;
    }

    /**
     * Same batching as above, attaching the given properties to every batch message.
     */
    public static <T> List<String> sendMq(MqProduceTopicEnum topic, List<T> messageList, int size,Map<String, String> properties) {
        List<String> stringList = new ArrayList<>();
        if (CollectionUtils.isEmpty(messageList)) {
            logger.error("sendMq partition messageList is null");
            return stringList;
        }
        for (List<T> messageObj : Lists.partition(messageList, size == 0 ? messageList.size() : size)) {
            try {
                stringList.add(sendMq(topic, messageObj,properties));
            } catch (Exception e) {
                logger.error("sendMq partition occur exception:" + e.getMessage(), e);
            }
        }
        return stringList;
    }

    /**
     * Sends with no properties and no keys through the producer keyed by the topic code.
     */
    public static String sendMq(MqProduceTopicEnum topic, Object messageObj) throws SendFailedException {
        return sendMq(topic, null, messageObj, null);
    }

    public static String sendMq(MqProduceTopicEnum topic, Object messageObj,Map<String, String> properties) throws SendFailedException {
        return sendMq(topic, properties, messageObj, null);
    }

    /**
     * Builds the destination from the current ZooKeeper namespace and the topic code rather than
     * Destination.topic.
     */
    public static String sendMqNoCheckTopicLength(MqProduceTopicEnum topic, Object messageObj,Map<String, String> properties) throws SendFailedException {
        // keys stays null here, so the send below takes the plain sendMessage branch.
        String keys = null;
        // A fresh config is built per call but only matters when compute creates a producer; a
        // cached producer keeps the config it was built with.
        ProducerConfig config = new ProducerConfig();
        config.setSyncRetryTimes(5);//同步发送消息失败的重试次数
        config.setThreadPoolSize(1);//发送消息线程池大小
        config.setMode(SendMode.SYNC_MODE);

        String topicCode = topic.getCode();
        // compute runs atomically per key on the concurrent map, so concurrent senders to one
        // topic cannot both create a producer; the returned pair carries a refreshed timestamp.
        Pair<Long, Producer> pair = producerMap.compute("namespaced:" + topicCode, (k, v) -> {
            long now = System.currentTimeMillis();
            if (v != null) {
                long ctime = v.getLeft();
                // Example: last used at 0 ms, a call at 600,000 ms still reuses it (the difference
                // equals TIMEOUT), while a call at 600,001 ms closes it and falls through to
                // create a new one.
                if (now - ctime <= TIMEOUT) {
                    return Pair.of(now, v.getRight());
                } else {
                    v.getRight().close();
                }
            }
            try {
                String curNamespace = ZkUtil.getZkNamespace();
                // The destination comes from its (String, String) constructor found by reflection,
                // with namespace first and topic code second.
                Destination destination = (Destination) ReflectUtil
                        .getConstructor(Destination.class, new Class[]{String.class, String.class})
                        .newInstance(curNamespace, topicCode);

                return Pair.of(now, ProducerFactoryImpl.getInstance().createProducer(destination, config));
            } catch (InstantiationException e) {
                // Reflection failures are rethrown unchecked and escape both compute and this
                // method, since only the send below sits inside a try.
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        });
        JSON.toJSONString(messageObj);
        String result = "";
        try {
            Producer right = pair.getRight();
            if (StringUtils.isEmpty(keys)) {
                result = right.sendMessage(messageObj,properties, ProtocolType.JSON);
            } else {
                result = ((RocketMqProducerImpl) right).sendMessage(messageObj,properties, keys, ProtocolType.JSON);
            }
        } catch (Exception e) {
            // Send errors are logged and swallowed, and the method returns the initial empty
            // string.
            logger.error("MQ消息-topic:" + topicCode + "，key:" + keys + "生产失败：", e);
        }
        logger.info("MQ消息-topic:" + topicCode + "，key:" + keys + "生产成功，," + "返回结果：" + result);
        return result;
    }

    /**
     * Raw-topic counterpart of the method above, using the same namespaced cache key and
     * destination.
     */
    public static String sendMqNoCheckTopicLength(String topic, Object messageObj,Map<String, String> properties) throws SendFailedException {
        String keys = null;
        ProducerConfig config = new ProducerConfig();
        config.setSyncRetryTimes(5);//同步发送消息失败的重试次数
        config.setThreadPoolSize(1);//发送消息线程池大小
        config.setMode(SendMode.SYNC_MODE);

        String topicCode = topic;
        // Shares producerMap and the namespaced: key with the enum variant, so both reuse one
        // producer for the same code.
        Pair<Long, Producer> pair = producerMap.compute("namespaced:" + topicCode, (k, v) -> {
            long now = System.currentTimeMillis();
            if (v != null) {
                long ctime = v.getLeft();
                if (now - ctime <= TIMEOUT) {
                    return Pair.of(now, v.getRight());
                } else {
                    v.getRight().close();
                }
            }
            try {
                String curNamespace = ZkUtil.getZkNamespace();
                Destination destination = (Destination) ReflectUtil
                        .getConstructor(Destination.class, new Class[]{String.class, String.class})
                        .newInstance(curNamespace, topicCode);

                return Pair.of(now, ProducerFactoryImpl.getInstance().createProducer(destination, config));
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        });
        String result = "";
        try {
            Producer right = pair.getRight();
            if (StringUtils.isEmpty(keys)) {
                result = right.sendMessage(messageObj,properties, ProtocolType.JSON);
            } else {
                result = ((RocketMqProducerImpl) right).sendMessage(messageObj,properties, keys, ProtocolType.JSON);
            }
        } catch (Exception e) {
            logger.error("MQ消息-topic:" + topicCode + "，key:" + keys + "生产失败：", e);
        }
        logger.info("MQ消息-topic:" + topicCode + "，key:" + keys + "生产成功，," + "返回结果：" + result);
        return result;
    }

    /**
     * With Spring transaction synchronization active, registers a callback so the message is sent
     * only after commit and a rollback sends nothing; without it the message is sent at once.
     * Exceptions are logged, not rethrown.
     */
    public static String sendMqTransactionCommitted(MqProduceTopicEnum topic, Map<String, String> properties,
            Object messageObj, String keys) {
        String messageId = null;
        try {
            if (TransactionSynchronizationManager.isSynchronizationActive()) {
                // 事务提交后再发送消息
                class SyncStockTransactionSynchronizationAdapter extends TransactionSynchronizationAdapter {

                    private String messageId = null;

                    @Override
                    public void afterCompletion(int status) {
                        // afterCompletion also fires on rollback and unknown status; only
                        // STATUS_COMMITTED leads to a send.
                        if (status == TransactionSynchronization.STATUS_COMMITTED) {
                            try {
                                messageId = sendMq(topic, properties, messageObj, keys);
                                logger.info("【库存操作】{} {} MQ推送 通过", topic, messageId);
                            } catch (Exception e) {
                                logger.error("库存操作 发送mq消息异常 :", e);
                            }
                        }
                    }
                }
                ;
                SyncStockTransactionSynchronizationAdapter transactionSynchronization = new SyncStockTransactionSynchronizationAdapter();
                TransactionSynchronizationManager.registerSynchronization(transactionSynchronization);
                messageId = transactionSynchronization.messageId;
            } else {
                // 运行在非事务环境！
                messageId = sendMq(topic, properties, messageObj, keys);
            }
        } catch (Exception e) {
            logger.error("库存操作 发送mq消息异常 :", e);
        }

        return messageId;
    }

    /**
     * sendMq
     *
     * @param topic      topic
     * @param properties 传递参数 可为空
     * @param messageObj 发送消息内容
     * @param keys       关键字 生产消息 ID 的 Keys 属性 该属性用户Broker服务器上的索引与消息查询 把相同的消息投递到相同的分区中
     * @return java.lang.String
     * @throws SendFailedException
     */
    public static String sendMq(MqProduceTopicEnum topic, Map<String, String> properties, Object messageObj, String keys) throws SendFailedException {
        // Used only when compute below creates a producer: synchronous sends, 5 retries,
        // one-thread pool.
        ProducerConfig config = new ProducerConfig();
        config.setSyncRetryTimes(5);//同步发送消息失败的重试次数
        config.setThreadPoolSize(1);//发送消息线程池大小
        config.setMode(SendMode.SYNC_MODE);

        String topicCode = topic.getCode();
        // Keyed by the bare topic code; the lambda's k is that code and becomes the destination.
        Pair<Long, Producer> pair = producerMap.compute(topicCode, (k, v) -> {
            long now = System.currentTimeMillis();
            if (v != null) {
                long ctime = v.getLeft();
                if (now - ctime <= TIMEOUT) {
                    return Pair.of(now, v.getRight());
                } else {
                    v.getRight().close();
                }
            }
            // Plain producers are keyed by topic code, while the namespaced producers of
            // sendMqNoCheckTopicLength use a separate prefixed key, so each keeps its own
            // destination.
            return Pair.of(now, ProducerFactoryImpl.getInstance().createProducer(Destination.topic(k), config));
        });
        JSON.toJSONString(messageObj);
        String result = "";
        try {
            Producer right = pair.getRight();
            // Non-empty keys need the RocketMQ-specific overload, so the producer must be a
            // RocketMqProducerImpl; a failed cast is caught below and logged like any send error.
            if (StringUtils.isEmpty(keys)) {
                result = right.sendMessage(messageObj,properties, ProtocolType.JSON);
            } else {
                result = ((RocketMqProducerImpl) right).sendMessage(messageObj,properties, keys, ProtocolType.JSON);
            }
        } catch (Exception e) {
            logger.error("MQ消息topic:" + topicCode + "，key:" + keys + "生产失败：", e);
        }
        logger.info("MQ消息topic:" + topicCode + "，key:" + keys + "生产成功，," + "返回结果：" + result);
        return result;
    }

    /**
     * Shares the bare-code cache key with the enum sendMq, so both reuse one producer for the same
     * code; declares no checked exception.
     */
    public static String sendMq(String topicCode, Map<String, String> properties, Object messageObj, String tags) {
        ProducerConfig config = new ProducerConfig();
        config.setSyncRetryTimes(5);//同步发送消息失败的重试次数
        config.setThreadPoolSize(1);//发送消息线程池大小
        config.setMode(SendMode.SYNC_MODE);

        Pair<Long, Producer> pair = producerMap.compute(topicCode, (k, v) -> {
            long now = System.currentTimeMillis();
            if (v != null) {
                long ctime = v.getLeft();
                if (now - ctime <= TIMEOUT) {
                    return Pair.of(now, v.getRight());
                } else {
                    v.getRight().close();
                }
            }
            return Pair.of(now, ProducerFactoryImpl.getInstance().createProducer(Destination.topic(k), config));
        });
        String result = "";
        try {
            Producer right = pair.getRight();
            if (StringUtils.isEmpty(tags)) {
                result = right.sendMessage(messageObj,properties, ProtocolType.JSON);
            } else {
                // Non-empty tags go to the RocketMQ overload in the argument position the other
                // methods use for keys.
                result = ((RocketMqProducerImpl) right).sendMessage(messageObj,properties, tags, ProtocolType.JSON);
            }
        } catch (Exception e) {
            logger.error("MQ消息-topic:" + topicCode + "，tags:" + tags + "生产失败：", e);
        }
        logger.info("MQ消息-topic:" + topicCode + "，tags:" + tags + "生产成功，," + "返回结果：" + result);
        return result;
    }
}
