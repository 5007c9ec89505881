/*
 * Runs as a scheduled job that calls StandardProductService to dispatch the calculation (dose)
 * units, logging a start and an end entry around that single call in both the application log and
 * the XXL-Job run log. The company id, the parameter and the shard arguments are not used.
 * parseParam returns the parameter as given, and getTaskName returns a fixed label.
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
@JobHandler(value = "dispatcherCalculationUnit")
public class DispatcherCalculationUnitJob extends XxlJobHandler<String> {
    private final Logger logger = LoggerFactory.getLogger(DispatcherCalculationUnitJob.class);

    @Resource
    private StandardProductService standardProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) {
        XxlJobLogger.log(getTaskName(null) + "开始");
        logger.info("剂量单位开始推送。。。。");
        standardProductService.dispatcherCalculation();
        logger.info("剂量单位推送完毕。。。。");
        XxlJobLogger.log(getTaskName(null) + "结束");
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "剂量推送给第三方";
    }
}
