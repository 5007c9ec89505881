// Stand-in for the MQ client's consumer: listens on one topic from start until close.
package com.calvatro.mq.consumer;

public interface Consumer {

    void setListener(MessageListener listener);

    /**
     * From now on every message sent to the topic reaches the listener.
     */
    void start();

    void close();
}
