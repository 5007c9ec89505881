/*
 * Triggers the platform standard-product sync push once per scheduled run, with start and end
 * messages in both the application log and the job log. The job parameter string is passed through
 * unchanged.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.StandardProductService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@JobHandler("platformProductInfoSyncPushJob")
public class PlatformProductInfoSyncPushJob extends XxlJobHandler<String> {

    /**
     * This class keeps its own slf4j logger, which is the one used in doExecuteOnCompanyId.
     */
    private final Logger logger = LoggerFactory.getLogger(PlatformProductInfoSyncPushJob.class);

    @Resource
    private StandardProductService standardProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String s, int modTotal, int modIndex) throws Exception {
        logger.info("标品信息同步推送开始。。。。");
        XxlJobLogger.log(getTaskName(null) + "开始");
        // Exceptions from the sync leave the method, so the closing log lines are written only
        // after it succeeds.
        standardProductService.syncPlatformProductSyncNotify();
        XxlJobLogger.log(getTaskName(null) + "完毕");
        logger.info("标品信息同步推送完毕。。。。");
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "标品信息同步推送";
    }
}
