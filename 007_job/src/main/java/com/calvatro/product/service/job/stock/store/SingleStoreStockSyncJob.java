/*
 * Scheduled XXL-JOB handler that calls ImStoreStockAutoUpdateManage.updateSingleStoreStock on each
 * run; the job parameter is passed through as plain text and not read.
 */
package com.calvatro.product.service.job.stock.store;

import com.calvatro.product.business.manage.stock.ImStoreStockAutoUpdateManage;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@JobHandler("singleStoreStockSyncJob")
public class SingleStoreStockSyncJob extends XxlJobHandler<String> {

	@Autowired
	private ImStoreStockAutoUpdateManage imStoreStockAutoUpdateManage;

	@Override
	protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
		// The call takes no arguments, so companyId, modTotal and modIndex have no effect on what
		// is updated.
		imStoreStockAutoUpdateManage.updateSingleStoreStock();
	}

	@Override
	protected String parseParam(String param) {
		return param;
	}
}
