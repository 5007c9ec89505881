/*
 * Sends messages to MQ topics through producers cached per topic code, each stored with the time
 * it was last used. Every send gets its producer through an atomic compute on the map. A producer
 * used within ten minutes is reused and its time refreshed; an older one is closed and replaced,
 * and a shutdown hook closes all cached producers. Sends are synchronous; the list variant sends
 * in batches, and the committed variant defers sending until the surrounding transaction commits.
 */
package com.calvatro.product.business.utils;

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

public class ProduceUtil {

	private ProduceUtil() {

	}

	private static final Logger logger = LoggerFactory.getLogger(ProduceUtil.class);

	/**
	 * Idle limit of ten minutes in milliseconds (600000); a producer unused for longer is replaced
	 * on its next use.
	 */
	private static final long TIMEOUT = 10 * 60 * 1000;

	/**
	 * Maps topic code to (last use time, producer). It is concurrent, so compute runs atomically
	 * per key across threads.
	 */
	private static Map<String, Pair<Long, Producer>> producerMap = Maps.newConcurrentMap();

	static {

		// Closes each cached producer when the JVM shuts down.
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			if (!producerMap.isEmpty()) {
				for (Pair<Long, Producer> pair : producerMap.values()) {
					pair.getRight().close();
				}
				producerMap.clear();
			}
		}));
	}


	/**
	 * mq生产消息
	 *
	 * @param topic     mq主题
	 * @param messageObj mq实体
	 */
	public static String sendMq(MqProduceTopicEnum topic, Object messageObj) throws SendFailedException {
		// The config is built on every call but used only when compute has to create a producer.
		ProducerConfig config = new ProducerConfig();
		config.setSyncRetryTimes(5);
		config.setThreadPoolSize(1);
		config.setMode(SendMode.SYNC_MODE);

		// Example: a send 3 minutes after the last one reuses the producer and stores the current
		// time; a send 11 minutes after closes the old producer and creates a new one.
		Pair<Long, Producer> pair = producerMap.compute(topic.getCode(), (key, current) -> {
			long now = System.currentTimeMillis();
			if (current != null) {
				long ctime = current.getLeft();
				if (now - ctime > TIMEOUT) {
					current.getRight().close();
				} else {
					return Pair.of(now, current.getRight());
				}
			}
			return Pair.of(now,
					ProducerFactoryImpl.getInstance().createProducer(Destination.topic(key), config));
		});
		logger.info("NegativeStoreStockFreeze MQ消息 6 ");
		logger.info("MQ消息-topic:" + topic.getCode() + "开始生产，消息内容：" + JSON.toJSONString(messageObj));
		String result = pair.getRight().sendMessage(messageObj, ProtocolType.JSON);
		logger.info("MQ消息-topic:" + topic.getCode() + "生产成功，消息内容：" + JSON.toJSONString(messageObj) + ",返回结果：" + result);

		return result;
	}

	public static <T> List<String> sendMq(MqProduceTopicEnum topic, List<T> messageList, int size) {
		List<String> stringList = new ArrayList<>();
		if (CollectionUtils.isEmpty(messageList)) {
			logger.error("sendMq partition messageList is null");
			return stringList;
		}
		// A size of 0 sends the whole list as one message; otherwise each batch of up to size
		// items is sent as one list message. Lists.partition rejects negative sizes.
		List<List<T>> lists = Lists.partition(messageList, size == 0 ? messageList.size() : size);
		for (List<T> messageObj : lists) {
			try {
				stringList.add(sendMq(topic, messageObj));
			} catch (Exception e) {
				logger.error("sendMq partition occur exception:" + e.getMessage(), e);
			}
		}
		return stringList;
	}



	public static String sendMqTransactionCommitted(MqProduceTopicEnum topic, Map<String, String> properties,
			Object messageObj, String keys) {
		String messageId = null;
		try {
			// With transaction synchronization active, the send is registered to run after
			// completion; outside a transaction it happens at once.
			if (TransactionSynchronizationManager.isSynchronizationActive()) {
				// 事务提交后再发送消息
				class SyncStockTransactionSynchronizationAdapter extends TransactionSynchronizationAdapter {

					private String messageId = null;

					@Override
					public void afterCompletion(int status) {
						// Only a committed transaction sends; on rollback no message goes out, and
						// send errors here are logged, not thrown.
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
	 * mq生产消息
	 *
	 * @param topic      mq主题
	 * @param properties
	 * @param messageObj mq实体
	 */
	public static String sendMq(MqProduceTopicEnum topic, Map<String, String> properties, Object messageObj, String keys)
			throws SendFailedException {
		ProducerConfig config = new ProducerConfig();
		config.setSyncRetryTimes(5);
		config.setThreadPoolSize(1);
		config.setMode(SendMode.SYNC_MODE);
		String topicCode = topic.getCode();
		Pair<Long, Producer> pair = producerMap.compute(topicCode, (key, current) -> {
			long now = System.currentTimeMillis();
			if (current != null) {
				long ctime = current.getLeft();
				if (now - ctime > TIMEOUT) {
					current.getRight().close();
				} else {
					return Pair.of(now, current.getRight());
				}
			}
			return Pair.of(now,
					ProducerFactoryImpl.getInstance().createProducer(Destination.topic(key), config));
		});
		String messageObjJson = JSON.toJSONString(messageObj);
		String result = "";
		try {
			Producer right = pair.getRight();
			// Without keys the generic producer send is used. With keys the producer is cast to
			// the RocketMQ implementation, which must be what the factory created for this topic.
			if (StringUtils.isEmpty(keys)) {
				result = right.sendMessage(messageObj, properties, ProtocolType.JSON);
			} else {
				result = ((RocketMqProducerImpl) right).sendMessage(messageObj, properties, keys, ProtocolType.JSON);
			}

		} catch (Exception e) {
			logger.error("MQ消息-topic:" + topicCode  + "，key:" + keys+ "生产失败：", e);
			// Send failures are logged, then rethrown to the caller.
			throw e;
		}
		logger.info("MQ消息-topic:" + topicCode  + "，key:" + keys + "生产成功，,返回结果：" + result);

		return result;
	}
}
