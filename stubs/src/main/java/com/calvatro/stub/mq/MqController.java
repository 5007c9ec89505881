// Stand-in for the other systems that publish to the MQ broker: POST /mq/{topic} sends the body as a message's content to the in-process broker.
package com.calvatro.stub.mq;

import com.calvatro.mq.common.ProtocolType;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.producer.ProducerConfig;
import com.calvatro.mq.rocketmq.RocketMqProducerImpl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The request parameter "tag" is the message's tag; every other request parameter becomes a
 * property. Answers the message id. Consumers get the message on their own threads.
 */
@RestController
@RequestMapping("/mq")
public class MqController {

    @PostMapping("/{topic}")
    public String publish(@PathVariable("topic") String topic,
                          @RequestParam(value = "tag", required = false) String tag,
                          @RequestParam Map<String, String> params,
                          @RequestBody(required = false) String content) throws SendFailedException {
        Map<String, String> properties = new LinkedHashMap<>(params);
        properties.remove("tag");
        return new RocketMqProducerImpl(Destination.topic(topic), new ProducerConfig())
                .sendMessage(content, properties, tag, ProtocolType.JSON);
    }
}
