// Stand-in for LogHelper, a client class of the golog operation log library.
package golog.util;

import com.alibaba.fastjson.JSON;
import golog.model.ModelLog;
import golog.plugin.IBackend;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger(LogHelper.class);

    private LogHelper() {
    }

    /**
     * Writes an operation log to the log backend ({@link IBackend.Helper}) and the application log.
     */
    public static void logOperation(String action, String type, String refId, Map<String, Object> content) {
        ModelLog log = new ModelLog();
        log.setId(UUID.randomUUID().toString());
        log.setCreateTime(new Date());
        log.setAction(action);
        log.setType(type);
        log.setRefId(refId);
        log.setContent(content);
        IBackend.Helper.current().save(log);
        LOGGER.info("operation log {}", JSON.toJSONString(log));
    }
}
