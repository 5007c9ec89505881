/*
 * Sends delayed JSON messages through a RocketMQ producer supplied by setter, prefixing every
 * topic with the ZooKeeper namespace and an underscore.
 */
package com.calvatro.product.business.utils;

import com.calvatro.mq.common.MqUtils;
import com.calvatro.mq.common.ProtocolType;
import com.calvatro.mq.common.inner.message.MqMessage;
import com.calvatro.mq.common.protocol.json.JsonBinder;
import com.calvatro.mq.producer.ProducerConfig;
import com.calvatro.soa.common.util.ZkUtil;

import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.common.message.Message;

public class ProduceMessage {
    private DefaultMQProducer defaultMQProducer;
    /**
     * Read once per instance at construction; e.g. namespace dev and topic order give dev_order.
     */
    private String TOPIC_PREF = ZkUtil.getZkNamespace() + "_";
    public ProduceMessage(){

    }

    public void setDefaultMQProducer(DefaultMQProducer defaultMQProducer) {
        this.defaultMQProducer = defaultMQProducer;
    }

    /**
     * Requires setDefaultMQProducer first; the content is wrapped in an MqMessage, serialized with
     * the non-empty JSON binder, sent as UTF-8 bytes with RocketMQ delay level and tags, and
     * failures propagate to the caller.
     */
    public void sendDelayMessage(String topic,Object content,int delayLevel, String tags) throws Exception{
        MqMessage mqMessage = MqUtils.generateMqMessage(content, null, null, ProtocolType.JSON, new ProducerConfig());
        JsonBinder jsonBinder = JsonBinder.getNonEmptyBinder();
        Message message = new Message(getTopic(topic), jsonBinder.toJson(mqMessage).getBytes("utf-8"));
        message.setDelayTimeLevel(delayLevel);
        message.setTags(tags);
        defaultMQProducer.send(message);
    }

    private String getTopic(String topic) {
        return TOPIC_PREF + topic;
    }
}
