/*
 * Scheduled XXL-Job handler that runs StandardProductService.dispatcherskuDict and writes start
 * and end entries around it, to both the job log and the application log. It ignores the company
 * id, the parameter and the shard arguments, so every run performs the same push.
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

@JobHandler("dispatcherSyncDictJob")
@Service
public class DispatcherSyncDictJob extends XxlJobHandler<String>{
	private final  Logger logger =  LoggerFactory.getLogger(DispatcherSyncDictJob.class);
	
	@Resource
	private StandardProductService standardProductService;
	
	@Override
	protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) {
		XxlJobLogger.log(getTaskName(null)+"开始");
		logger.info("标品数据字典开始推送。。。。");
		// Nothing catches exceptions here, so a failure leaves the method before the completion
		// lines are logged.
		standardProductService.dispatcherskuDict();
		logger.info("标品数据字典推送完毕。。。。");
		XxlJobLogger.log(getTaskName(null)+"结束");
	}

	@Override
	protected String parseParam(String param) {
		return param;
	}
	
	@Override
	protected String getTaskName(String param) {
		return "标品数据字典推送给第三方";
	}
	
}
