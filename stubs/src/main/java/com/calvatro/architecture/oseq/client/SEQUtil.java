// Stand-in for the id sequence service's client: unique Long ids from a snowflake generator (hutool), time-ordered, per process worker.
package com.calvatro.architecture.oseq.client;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

public final class SEQUtil {

    private static final Snowflake IDS = IdUtil.getSnowflake(1, 1);

    private SEQUtil() {
    }

    public static Long getUUID() {
        return IDS.nextId();
    }

    /**
     * An id of the named sequence; all sequences draw from the one generator, so ids never repeat
     * across names either.
     */
    public static Long getUUID(String sequenceName) {
        return IDS.nextId();
    }

    public static Long[] getUUIDs(int count) {
        Long[] ids = new Long[count];
        for (int i = 0; i < count; i++) {
            ids[i] = IDS.nextId();
        }
        return ids;
    }
}
