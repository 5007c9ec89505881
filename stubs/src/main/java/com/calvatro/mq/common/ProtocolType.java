// Stand-in for the MQ client's content formats: how a producer writes a message's content.
package com.calvatro.mq.common;

public enum ProtocolType {
    /** The content is the object as JSON; a String is taken as already written. */
    JSON
}
