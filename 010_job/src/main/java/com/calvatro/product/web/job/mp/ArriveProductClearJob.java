/*
 * Job handler registered as arriveProductClearJob that runs the arrival-reminder record cleanup
 * through ArriveProductReportManage.clearData, then logs the start and the returned count to both
 * the XXL-Job log and the class logger.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.stock.ArriveProductReportManage;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@JobHandler(value="arriveProductClearJob")
@Service
public class ArriveProductClearJob extends XxlJobHandler<String> {

	private final Logger logger = LoggerFactory.getLogger(ArriveProductClearJob.class);

	@Resource
	private ArriveProductReportManage arriveProductReportManage;

	@Override
	protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
		logger.info( "到货信息提醒记录清洗开始。。。。");
		XxlJobLogger.log(getTaskName(null) + "开始");

		// If clearData returns null, both log lines print null rather than failing, since the
		// count is only concatenated or formatted.
		Long clearCount = arriveProductReportManage.clearData();

		XxlJobLogger.log(getTaskName(null) + "完毕 清理条数：" + clearCount + "条");
		logger.info( "到货信息提醒记录清洗完毕。。。。清洗记录：{}条。", clearCount);
	}

	@Override
	protected String parseParam(String param) {
		return param;
	}

	@Override
	protected String getTaskName(String param){
		// The parameter is ignored, so callers above can pass null.
		return  "到货信息提醒记录清洗";
	}

}
