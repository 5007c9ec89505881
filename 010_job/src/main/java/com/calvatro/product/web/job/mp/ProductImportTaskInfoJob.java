/*
 * Recomputes import task fail flags as a scheduled job. parseParam turns the job parameter into a
 * task request, falling back to defaults, and doExecuteOnCompanyId hands that request to
 * StoreProductOperationManage.updateFailFlag, logging before and after the call.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.manage.operation.StoreProductOperationManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.dto.ProductImportTaskInfoJobReq;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@JobHandler("productImportTaskInfoJob")
public class ProductImportTaskInfoJob extends XxlJobHandler<ProductImportTaskInfoJobReq> {
	private final Logger logger = LoggerFactory.getLogger(ProductImportTaskInfoJob.class);

	@Resource
	private StoreProductOperationManage operationManage;


	@Override
	protected void doExecuteOnCompanyId(Long companyId, ProductImportTaskInfoJobReq jobReq, int modTotal, int modIndex) throws Exception {
		XxlJobLogger.log("ProductImportTaskInfoJob开始执行");
		// jobReq is never null here, because parseParam replaces a missing or unusable parameter
		// with the default request.
		operationManage.updateFailFlag(jobReq);
		XxlJobLogger.log("ProductImportTaskInfoJob开始结束");
	}


	@Override
	protected ProductImportTaskInfoJobReq parseParam(String param) {
		ProductImportTaskInfoJobReq jobReq = null;
		if (StringUtils.isNotBlank(param)) {
			try {
				// Only a JSON object gives the request.
				Object json = new JSONTokener(param).nextValue();
				// Arrays, strings and numbers pass the tokenizer but fail this check, so they also
				// fall through to the defaults below.
				if (json instanceof JSONObject) {
					jobReq = JSON.parseObject(param, ProductImportTaskInfoJobReq.class);
				}
			} catch (JSONException e) {
				// The parse error is logged to both the job log and the application log, and the
				// run continues with the default request.
				XxlJobLogger.log("参数解析异常:", e.getMessage());
				logger.info("参数解析异常:",e.getMessage(),e);
			}
		}
		// A blank parameter, any other JSON value or a parse error gets the default task types and
		// a begin time seven days ago.
		if (jobReq == null) {
			jobReq = new ProductImportTaskInfoJobReq();
			jobReq.setTaskTypes(ProductImportTaskInfoJobReq.DEFAULT_TASK_TYPES);
			jobReq.setBeginTime(DateUtil.addDays(new Date(),-7));
		}
		return jobReq;
	}
}
