// Stand-in for the export center (a separate host program, not rebuilt): takes an asynchronous export request and only logs it.
package com.calvatro.sc.export;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AsyncExportManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(AsyncExportManager.class);

    private static final AsyncExportManager INSTANCE = new AsyncExportManager();

    private AsyncExportManager() {
    }

    public static AsyncExportManager getInstance() {
        return INSTANCE;
    }

    /**
     * The export center would build the file of the template in params ("template_code") for the
     * user ("userId") from the query; here the request is logged and no file is made.
     */
    public void asyncExportExcel(Map<String, ?> params, String jsonTxt) {
        LOGGER.info("export request for the export center (not run here): {} {}", JSON.toJSONString(params), jsonTxt);
    }
}
