// Stand-in for the MQ client's send modes.
package com.calvatro.mq.producer;

public enum SendMode {
    /** The send returns once the broker has taken the message. */
    SYNC_MODE
}
