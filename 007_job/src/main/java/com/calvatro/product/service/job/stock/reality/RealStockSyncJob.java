/*
 * Scheduled XXL-JOB handler that starts a real-stock sync through StockSyncManage. It logs the raw
 * job parameter, then turns it into a round-down flag for the sync call.
 */
package com.calvatro.product.service.job.stock.reality;

import com.calvatro.product.business.manage.stock.StockSyncManage;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@JobHandler("realStockSyncJob")
public class RealStockSyncJob extends XxlJobHandler<String> {

	@Autowired
	private StockSyncManage stockSyncManage;

	@Override
	protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
		XxlJobLogger.log("向下取整的标记为{}", param);
		// The match is by substring and is case-sensitive, so "roundDown=true" gives true while
		// "TRUE" or "false" gives false.
		boolean isRoundDown = param.contains("true");
		stockSyncManage.syncRealStock(isRoundDown);
	}

	@Override
	protected String parseParam(String param) {
		return param;
	}

}
