/*
 * Sets the fixed company id and hands the raw job parameter to
 * MpDispatchManage.storePirceSockSaleWithTx. The job returns SUCCESS when that call returns
 * normally. When it throws, the job logs the message and the frame where the exception was thrown,
 * then returns FAIL.
 */
package com.calvatro.product.service.job.product;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.product.MpDispatchManage;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import ody.soa.util.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler(value = "storePirceSockSaleJob")
@Service
public class StorePirceSockSaleJob extends IJobHandler {
    private static final Logger logger = LoggerFactory.getLogger(StorePirceSockSaleJob.class);
    @Autowired
    private MpDispatchManage mpDispatchManage;
    @Override
    public ReturnT<String> execute(String s) throws Exception {
        try {
            logger.info(" storePirceSockSaleJob -->  execute ");
            // The company context must be set before the manager runs, because it is read from the
            // shared SystemContext.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            // The job parameter reaches the manager unchanged, including when it is null or empty.
            mpDispatchManage.storePirceSockSaleWithTx(s);
        }catch (Exception e){
            logger.error(" 价格 库存 上下架 删除  storePirceSockSaleJob   失败！"+e.getMessage());
            XxlJobLogger.log("价格 库存 上下架 删除  "+e.getMessage());
            // The first stack frame is where the exception was thrown. Its line, class and method
            // go to both the application log and the job log.
            StackTraceElement ste =e.getStackTrace()[0];
            logger.error("line:{} -->  className:{} --> methodName:{} -->  ",ste.getLineNumber(),ste.getClassName(),ste.getMethodName());
            XxlJobLogger.log("line:{} -->  className:{} --> methodName:{} -->  ",ste.getLineNumber(),ste.getClassName(),ste.getMethodName());
            OdyExceptionFactory.log(e);
            // The exception is turned into a FAIL result instead of being rethrown, so the
            // scheduler records a failed run.
            return ReturnT.FAIL;
        }
        return ReturnT.SUCCESS;
    }
}
