// Stand-in for the MQ client's destination: the topic a producer sends to and a consumer listens on.
package com.calvatro.mq.common.message;

import org.apache.commons.lang3.StringUtils;

public class Destination {

    private final String namespace;

    private final String topic;

    private Destination(String namespace, String topic) {
        this.namespace = namespace;
        this.topic = topic;
    }

    public static Destination topic(String topic) {
        return new Destination(null, topic);
    }

    /**
     * The name the broker routes by: the topic, behind "namespace_" when there is a namespace.
     */
    public String getName() {
        return StringUtils.isBlank(namespace) ? topic : namespace + "_" + topic;
    }

    @Override
    public String toString() {
        return getName();
    }
}
