/*
 * Sets the fixed company id and hands the raw job parameter to
 * MdtProductManage.doStoreProductTaskWithTx. The job returns SUCCESS when that call returns
 * normally. When it throws, the job logs the message and the frame where the exception was thrown,
 * then returns FAIL.
 */
package com.calvatro.product.service.job.product;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.product.MdtProductManage;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import ody.soa.util.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler(value = "mdtProductDisposeJob")
@Service
public class MdtProductDisposeJob extends IJobHandler {
    private static final Logger logger = LoggerFactory.getLogger(MdtProductDisposeJob.class);
    @Autowired
    private MdtProductManage mdtProductManage;
    @Override
    public ReturnT<String> execute(String s) throws Exception {
        try {
            logger.info(" mdtProductDisposeJob -->  execute ");
            // The company context must be set before the manager runs, because it is read from the
            // shared SystemContext.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            mdtProductManage.doStoreProductTaskWithTx(s);
        }catch (Exception ex){
            logger.error(" mdtProductDisposeJob执行失败！"+ex.getMessage());
            XxlJobLogger.log("mdtProductDisposeJob执行失败"+ex.getMessage());
            // The first stack frame is where the exception was thrown. Its line, class and method
            // go to both the application log and the job log.
            StackTraceElement ste =ex.getStackTrace()[0];
            logger.error("line:{} -->  className:{} --> methodName:{} -->  ",ste.getLineNumber(),ste.getClassName(),ste.getMethodName());
            XxlJobLogger.log("line:{} -->  className:{} --> methodName:{} -->  ",ste.getLineNumber(),ste.getClassName(),ste.getMethodName());
            OdyExceptionFactory.log(ex);
            // The exception is turned into a FAIL result instead of being rethrown, so the
            // scheduler records a failed run.
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }
}
