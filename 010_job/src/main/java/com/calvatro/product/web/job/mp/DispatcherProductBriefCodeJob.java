/*
 * Runs as a scheduled job that calls StandardProductService to dispatch product brief codes,
 * logging a start and an end entry around that one call in both the application log and the
 * XXL-Job run log. The company id, the parameter and the shard arguments are not used by the run.
 * parseParam returns the parameter unchanged, and the task name is a fixed label.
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

/**
 * 商品简码，推送给第三方
 */
@Service
@JobHandler(value = "dispatcherProductBriefCodeJob")
public class DispatcherProductBriefCodeJob extends XxlJobHandler<String> {

    private final Logger logger = LoggerFactory.getLogger(DispatcherProductBriefCodeJob.class);

    @Resource
    private StandardProductService standardProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) {
        XxlJobLogger.log(getTaskName(null) + "开始");
        logger.info("经营简码开始推送。。。。");
        standardProductService.dispatcherBriefCode();
        logger.info("经营简码推送完毕。。。。");
        XxlJobLogger.log(getTaskName(null) + "结束");
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "经营简码推送给第三方";
    }
}
