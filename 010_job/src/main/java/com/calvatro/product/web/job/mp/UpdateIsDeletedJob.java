/*
 * Standalone XXL-Job handler that logs its start, sets the company id in SystemContext to a shared
 * constant and reports success. Any exception thrown during these steps is caught and logged to
 * the application log, the job log and the exception factory. The run then returns FAIL instead of
 * rethrowing.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.PlatformProductSyncManage;
import com.calvatro.product.business.manage.ProductInsertBySqlService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@JobHandler(value = "updateIsDeletedJob")
@Service
public class UpdateIsDeletedJob extends IJobHandler {

    private static final Logger logger = LoggerFactory.getLogger(UpdateIsDeletedJob.class);

    @Resource
    private PlatformProductSyncManage platformProductSyncManage;

    @Resource
    private ProductInsertBySqlService insertBySqlService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        try {
            logger.info(" updateIsDeletedJob -->  execute ");

            // The company id comes from a fixed constant, not from the job parameter, so param has
            // no effect on the run.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            return ReturnT.SUCCESS;
        } catch (Exception ex) {
            // Only the exception message is joined into these log lines, while the exception
            // object itself is handed to OdyExceptionFactory.log.
            logger.error("updateIsDeletedJob执行失败！" + ex.getMessage());
            XxlJobLogger.log("updateIsDeletedJob执行失败" + ex.getMessage());
            OdyExceptionFactory.log(ex);
            return ReturnT.FAIL;
        }
    }

}
