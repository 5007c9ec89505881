// Stand-in for the RocketMQ server behind DefaultMQProducer: a sent message goes to the in-process broker.
package com.calvatro.stub.mq;

import com.alibaba.fastjson.JSON;
import com.calvatro.mq.common.MqUtils;
import com.calvatro.mq.common.inner.LocalBroker;
import com.calvatro.mq.common.inner.message.MqMessage;
import org.apache.commons.lang3.StringUtils;
import org.apache.rocketmq.client.producer.DefaultMQProducer;
import org.apache.rocketmq.client.producer.SendResult;
import org.apache.rocketmq.client.producer.SendStatus;
import org.apache.rocketmq.common.message.Message;
import org.springframework.stereotype.Component;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The body is the MQ client's message as JSON; its tag goes into the properties under "TAGS", as
 * the MQ client's own producer puts it. The delay level is not kept: the message goes at once.
 */
@Component
public class LocalRocketMqProducer extends DefaultMQProducer {

    @Override
    public SendResult send(Message msg) {
        MqMessage mqMessage = JSON.parseObject(new String(msg.getBody(), StandardCharsets.UTF_8), MqMessage.class);
        if (StringUtils.isNotBlank(msg.getTags())) {
            Map<String, String> properties = mqMessage.getProperties() == null ? new LinkedHashMap<>() : new LinkedHashMap<>(mqMessage.getProperties());
            properties.put(MqUtils.TAGS, msg.getTags());
            mqMessage.setProperties(properties);
        }
        SendResult result = new SendResult();
        result.setMsgId(LocalBroker.getInstance().publish(msg.getTopic(), mqMessage));
        result.setSendStatus(SendStatus.SEND_OK);
        return result;
    }
}
