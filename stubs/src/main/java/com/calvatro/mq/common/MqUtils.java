// Stand-in for the MQ client's message builder: wraps a content, its properties and its tag into the message that travels.
package com.calvatro.mq.common;

import com.calvatro.mq.common.inner.message.MqMessage;
import com.calvatro.mq.producer.ProducerConfig;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public final class MqUtils {

    /** The property that carries a message's tag, as consumers read it. */
    public static final String TAGS = "TAGS";

    private MqUtils() {
    }

    /**
     * Gives the message a new id, writes the content in the protocol's format and puts a
     * non-blank tag into the properties under {@link #TAGS}. The config adds nothing to a message
     * of the in-process broker.
     */
    public static MqMessage generateMqMessage(Object content, Map<String, String> properties, String tags,
                                              ProtocolType protocolType, ProducerConfig config) {
        MqMessage message = new MqMessage();
        message.setMessageId(UUID.randomUUID().toString().replace("-", "").toUpperCase());
        message.setContent(content == null || content instanceof String
                ? (String) content : com.alibaba.fastjson.JSON.toJSONString(content));
        Map<String, String> all = properties == null ? new LinkedHashMap<>() : new LinkedHashMap<>(properties);
        if (StringUtils.isNotBlank(tags)) {
            all.put(TAGS, tags);
        }
        message.setProperties(all);
        message.setTags(all.get(TAGS));
        return message;
    }
}
