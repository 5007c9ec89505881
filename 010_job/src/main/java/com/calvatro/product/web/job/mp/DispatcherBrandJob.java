/*
 * Runs as a scheduled job that calls StandardProductService to dispatch brand data, logging a
 * start and an end entry around that one call in both the application log and the XXL-Job run log.
 * The company id, the parameter and the shard arguments go unused. parseParam returns the
 * parameter unchanged, and the task name is a fixed label.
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

@JobHandler(value = "dispatcherBrandJob")
@Service
public class DispatcherBrandJob extends XxlJobHandler<String> {

    private final Logger logger = LoggerFactory.getLogger(DispatcherBrandJob.class);

    @Resource
    private StandardProductService standardProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) {
        XxlJobLogger.log(getTaskName(null) + "开始");
        logger.info("品牌开始推送。。。。");
        standardProductService.dispatcherBrand();
        logger.info("品牌推送完毕。。。。");
        XxlJobLogger.log(getTaskName(null) + "结束");
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "品牌推送给第三方";
    }
}
