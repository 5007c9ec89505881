/*
 * XXL-Job handler that pulls ERP products and saves them by calling
 * CkErpProductService.saveErpProduct once per run, with a start line and an end line written to
 * the job log around the call.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.CkErpProductService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * ERP接口拉取和保存——任务
 */
@JobHandler("CkErpProductPullAndSaveJob")
@Service
public class CkErpProductPullAndSaveJob extends XxlJobHandler<String> {
    Logger logger = LoggerFactory.getLogger(LoadSyncLogToProductJob.class);

    @Resource
    private CkErpProductService productService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        // 日志输出
        XxlJobLogger.log(getTaskName(null) + "开始", new Object[0]);
        // 拉取ERP商品并保存
        productService.saveErpProduct();
        // 日志输出
        XxlJobLogger.log(getTaskName(null) + "结束", new Object[0]);

    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

}
