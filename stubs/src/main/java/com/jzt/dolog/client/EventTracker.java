// Stand-in for EventTracker, a client class of the operation log (dolog) client.
package com.jzt.dolog.client;

import com.alibaba.fastjson.JSON;
import com.jzt.dolog.core.event.Event;
import com.jzt.dolog.core.event.structure.Data;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventTracker {

    private static final Logger LOGGER = LoggerFactory.getLogger(EventTracker.class);

    /** The events collected in this run, the latest last; the oldest are dropped past this count. */
    private static final int KEPT = 1000;

    private static final List<Event> COLLECTED = new CopyOnWriteArrayList<>();

    private EventTracker() {
    }

    public static Event createRootEvent(String eid, String tid, String scene, String node, Data data) {
        return newEvent(eid, null, tid, scene, node, data);
    }

    public static Event createChildEvent(String eid, String pid, String tid, String node, Data data) {
        return newEvent(eid, pid, tid, null, node, data);
    }

    private static Event newEvent(String eid, String pid, String tid, String scene, String node, Data data) {
        Event event = new Event();
        event.setEid(eid);
        event.setPid(pid);
        event.setTid(tid);
        event.setScene(scene);
        event.setNode(node);
        event.setData(data);
        event.setCreateTime(new Date());
        return event;
    }

    /** Records the event, in place of sending it to the operation log server. */
    public static void collect(Event event) {
        if (event == null) {
            return;
        }
        COLLECTED.add(event);
        while (COLLECTED.size() > KEPT) {
            COLLECTED.remove(0);
        }
        LOGGER.info("dolog event {}", JSON.toJSONString(event));
    }

    /** The events collected so far, for a run to read back. */
    public static List<Event> getCollected() {
        return new ArrayList<>(COLLECTED);
    }
}
