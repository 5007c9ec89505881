/*
 * Runs as a scheduled job that triggers the backend category sync notification through
 * CategoryService and logs a start and a finish entry around that one call, in both the
 * application log and the XXL-Job run log. The run ignores the company id, the parameter and the
 * shard arguments. parseParam returns the parameter unchanged, and the task name is a fixed label
 * used to prefix the run-log entries.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.openapi.CategoryService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 后台类目同步通知
 */
@JobHandler(value = "backendCategorySyncPushJob")
@Service
public class BackendCategorySyncPushJob extends XxlJobHandler<String> {

    private final Logger logger = LoggerFactory.getLogger(BackendCategorySyncPushJob.class);

    @Resource
    private CategoryService categoryService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        logger.info("后台类目同步推送开始。。。。");
        XxlJobLogger.log(getTaskName(null) + "开始");
        categoryService.backendCategorySyncNotify();
        XxlJobLogger.log(getTaskName(null) + "完毕");
        logger.info("后台类目同步推送完毕。。。。");
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "后台类目同步推送";
    }
}
