/*
 * Runs the push of pending standard product sync logs as a scheduled job. The parameter is
 * ignored, and the job logs start and end around one call that selects logs by the standard
 * product sync type.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.StandardProductService;
import com.calvatro.product.model.enums.common.ProductSyncLogEnum;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description 接收标品未推送的数据，定时推送给主数据
 */
@JobHandler(value="standardProductPushSyncLogJob")
@Service
public class StandardProductPushSyncLogJob extends XxlJobHandler<String> {

    private final Logger logger = LoggerFactory.getLogger(StandardProductPushSyncLogJob.class);

    @Resource
    private StandardProductService standardProductService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log(getTaskName(null) + "开始");
        logger.info("接收标品推送失败数据定时推送给主数据开始推送。。。。");
        // The STANDARD_PRODUCT code limits the push to sync logs of that type.
        standardProductService.pushProductSyncLogs(ProductSyncLogEnum.STANDARD_PRODUCT.getCode());
        logger.info("接收标品推送失败数据定时推送给主数据推送完毕。。。。");
        XxlJobLogger.log(getTaskName(null) + "结束");
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    /**
     * Returns a fixed name whatever the parameter is, so the null argument used in
     * doExecuteOnCompanyId is harmless.
     */
    @Override
    protected String getTaskName(String param) {
        return "接收标品推送失败数据定时推送给主数据";
    }
}
