/*
 * Scheduled XXL-JOB handler that calls ImStoreWarehouseMange.syncRealWarehouseToWms on each run to
 * push real-warehouse data to WMS; the job parameter is passed through unchanged and not read.
 */
package com.calvatro.product.service.job.stock.warehouse;

import com.calvatro.product.business.manage.stock.ImStoreWarehouseMange;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@JobHandler("stockWarehousePushWMSJob")
public class StockWarehousePushWMSJob extends XxlJobHandler<String> {

	@Autowired
	private ImStoreWarehouseMange imStoreWarehouseMange;

	@Override
	protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
		// The call takes no arguments, so companyId and the modTotal/modIndex values do not narrow
		// the sync.
		imStoreWarehouseMange.syncRealWarehouseToWms();
	}

	@Override
	protected String parseParam(String param) {
		return param;
	}


}
