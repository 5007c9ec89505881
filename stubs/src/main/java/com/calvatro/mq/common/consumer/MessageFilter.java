// Stand-in for the MQ client's consumer-side filter: which messages of a topic a consumer takes.
package com.calvatro.mq.common.consumer;

import com.calvatro.mq.common.MqUtils;
import com.calvatro.mq.common.message.Message;

import java.util.HashSet;
import java.util.Set;

public abstract class MessageFilter {

    public abstract boolean accept(Message message);

    /**
     * Takes the messages whose tag is one of the given tags.
     */
    public static MessageFilter createInSetMessageFilter(Set<String> tags) {
        final Set<String> accepted = new HashSet<>(tags);
        return new MessageFilter() {
            @Override
            public boolean accept(Message message) {
                return message.getProperties() != null && accepted.contains(message.getProperties().get(MqUtils.TAGS));
            }
        };
    }
}
