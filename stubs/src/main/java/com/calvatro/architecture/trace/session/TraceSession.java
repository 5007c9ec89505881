// Stand-in for the maker's call tracing: the trace ticket of the current thread's work.
package com.calvatro.architecture.trace.session;

import java.util.UUID;

/**
 * The trace ticket of the current thread: one id that the results of one piece of work carry.
 */
public final class TraceSession {

    private static final ThreadLocal<String> TICKET = new ThreadLocal<>();

    private TraceSession() {
    }

    /**
     * The current ticket; a new one is made for a thread that has none.
     */
    public static String getTraceTicket() {
        String ticket = TICKET.get();
        if (ticket == null) {
            ticket = UUID.randomUUID().toString().replace("-", "");
            TICKET.set(ticket);
        }
        return ticket;
    }

    public static void setTraceTicket(String ticket) {
        if (ticket == null) {
            TICKET.remove();
        } else {
            TICKET.set(ticket);
        }
    }

    public static void clear() {
        TICKET.remove();
    }
}
