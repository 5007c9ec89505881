// Stand-in for the MQ client's back-out signal: the listener gives the message back, and the broker delivers it again later.
package com.calvatro.mq.consumer;

public class BackoutMessageException extends Exception {

    private static final long serialVersionUID = 1L;

    public BackoutMessageException(String message) {
        super(message);
    }
}
