/*
 * Scheduled handler that calls ChannelStockAssignTaskService.autoStopAssignTask on every run,
 * ignoring the company id, parameter and shard arguments. It extends the raw XxlJobHandler type,
 * so the parameter arrives typed as Object.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.stock.ChannelStockAssignTaskService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description : 人工分配库存终止
 */
@JobHandler("manualAssignStockTaskStopJob")
@Service
public class ManualAssignStockTaskStopJob extends XxlJobHandler {

    @Autowired
    private ChannelStockAssignTaskService channelStockAssignTaskService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, Object param, int modTotal, int modIndex) throws Exception {
        // There is no logging or try block here, so any exception from autoStopAssignTask
        // propagates out of this method.
        channelStockAssignTaskService.autoStopAssignTask();
    }

    @Override
    protected String parseParam(String paramStr) {
        return paramStr;
    }

    @Override
    protected String getTaskName(String paramStr) {
        return "人工分配库存终止job";
    }
}
