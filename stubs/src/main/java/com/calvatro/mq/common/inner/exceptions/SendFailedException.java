// Stand-in for the MQ client's send failure.
package com.calvatro.mq.common.inner.exceptions;

public class SendFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    public SendFailedException(String message) {
        super(message);
    }
}
