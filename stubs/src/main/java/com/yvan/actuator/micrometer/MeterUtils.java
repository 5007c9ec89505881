// Stand-in for MeterUtils, a client class of the yvan actuator metrics library: counters on Micrometer's global registry.
package com.yvan.actuator.micrometer;

import io.micrometer.core.instrument.Counter;
import io.micrometer.core.instrument.Metrics;

public class MeterUtils {

    /** The counter of that name and tags (alternating key/value pairs), made on first use. */
    public static Counter counter(String name, String description, String... tags) {
        return Counter.builder(name).description(description).tags(tags).register(Metrics.globalRegistry);
    }
}
