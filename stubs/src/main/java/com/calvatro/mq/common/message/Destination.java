// Stand-in for the MQ client's destination: the topic a producer sends to and a consumer listens on.
package com.calvatro.mq.common.message;

import com.calvatro.soa.common.util.ZkUtil;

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
     * The name the broker routes by: "namespace_topic". A destination made by topic(...) is in
     * this program's namespace, as are its local consumers and the topics that ProduceMessage names.
     */
    public String getName() {
        return (StringUtils.isBlank(namespace) ? ZkUtil.getZkNamespace() : namespace) + "_" + topic;
    }

    @Override
    public String toString() {
        return getName();
    }
}
