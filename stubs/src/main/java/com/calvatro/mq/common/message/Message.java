// Stand-in for the MQ client's received message: its ids, properties (the tag under "TAGS") and content.
package com.calvatro.mq.common.message;

import com.alibaba.fastjson.JSON;

import java.util.Map;

public class Message {

    /** The id the producer gave the message. */
    private String messageId;

    /** The id the broker gave the message when it took it. */
    private String mqMsgId;

    private String content;

    private Map<String, String> properties;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMqMsgId() {
        return mqMsgId;
    }

    public void setMqMsgId(String mqMsgId) {
        this.mqMsgId = mqMsgId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    /**
     * The JSON content read as the given class.
     */
    public Object transferContentToBean(Class<?> clazz) {
        return JSON.parseObject(content, clazz);
    }
}
