/*
 * Triggers an SPU sync push as a scheduled job. The parameter is ignored, and the fixed task name
 * prefixes the job log lines written before and after spuSyncNotify.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.openapi.SpuSpecsService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@JobHandler(value="SPUSyncPushJob")
@Service
public class SPUSyncPushJob extends XxlJobHandler<String> {

    private final Logger logger = LoggerFactory.getLogger(SPUSyncPushJob.class);

    @Resource
    private SpuSpecsService spuSpecsService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        logger.info("SPU同步推送开始。。。。");
        XxlJobLogger.log(getTaskName(null) + "开始");
        spuSpecsService.spuSyncNotify();
        XxlJobLogger.log(getTaskName(null) + "完毕");
        logger.info("SPU同步推送完毕。。。。");
    }
    @Override
    protected String parseParam(String param) {
        return param;
    }

    /**
     * Returns a fixed name whatever the parameter is, which is why the calls above can pass null.
     */
    @Override
    protected String getTaskName(String param) {
        return "SPU同步推送";
    }

}
