// Stand-in for the maker's logging helper: the logger of a class.
package com.calvatro.common.utils.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loggers.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static Logger getLogger(Class<?> type) {
        return LoggerFactory.getLogger(type);
    }
}
