// Stand-in for the MQ client's wire message: what a producer hands to the broker.
package com.calvatro.mq.common.inner.message;

import java.util.Map;

public class MqMessage {

    private String messageId;

    private String content;

    private Map<String, String> properties;

    private String tags;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
