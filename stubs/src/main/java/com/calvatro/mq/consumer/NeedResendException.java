// Stand-in for the MQ client's resend signal: the listener asks for the message to be sent to it again later.
package com.calvatro.mq.consumer;

public class NeedResendException extends Exception {

    private static final long serialVersionUID = 1L;

    public NeedResendException(String message) {
        super(message);
    }
}
