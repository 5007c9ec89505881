/*
 * XXL-Job handler registered as loadSyncLogMailToOmJob. Each run writes only a start line and an
 * end line to the job log, both prefixed with the label from getTaskName, and parseParam returns
 * the job parameter unchanged.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.openapi.StandardProductSoftDeletedRecordService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 标品SKU日志, 从数据软删除处理失败的记录
 */
@JobHandler("loadSyncLogMailToOmJob")
@Service
public class LoadSyncLogMailToOmJob extends XxlJobHandler<String> {

    Logger logger = LoggerFactory.getLogger(LoadSyncLogMailToOmJob.class);
    @Resource
    StandardProductSoftDeletedRecordService recordLogService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId,String param, int modTotal, int modIndex) throws Exception {
        // 日志输出
        XxlJobLogger.log(getTaskName(null) + "开始", new Object[0]);
        // 日志输出
        XxlJobLogger.log(getTaskName(null) + "结束", new Object[0]);
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    /**
     * The label is fixed, so the null argument passed from doExecuteOnCompanyId has no effect on
     * it.
     */
    @Override
    protected String getTaskName(String param) {
        return "标品SKU日志, 从数据软删除处理失败";
    }
}
