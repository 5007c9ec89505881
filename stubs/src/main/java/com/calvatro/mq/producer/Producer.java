// Stand-in for the MQ client's producer: sends to one topic until closed.
package com.calvatro.mq.producer;

import com.calvatro.mq.common.ProtocolType;
import com.calvatro.mq.common.inner.exceptions.SendFailedException;

import java.util.Map;

public interface Producer {

    /**
     * Sends the content and answers the message's id.
     */
    String sendMessage(Object content, ProtocolType protocolType) throws SendFailedException;

    String sendMessage(Object content, Map<String, String> properties, ProtocolType protocolType) throws SendFailedException;

    void close();
}
