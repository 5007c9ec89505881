// Stand-in for the MQ client's acknowledge modes.
package com.calvatro.mq.common.consumer;

public enum ConsumerType {
    /** A message counts as consumed when the listener returns; its exceptions ask for redelivery. */
    CLIENT_ACKNOWLEDGE
}
