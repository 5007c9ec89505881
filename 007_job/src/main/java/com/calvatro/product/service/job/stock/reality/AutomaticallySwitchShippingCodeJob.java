/*
 * Spring component registered with the XXL-JOB scheduler under the name
 * automaticallySwitchShippingCodeJob, built on XxlJobHandler with a String parameter type; its
 * Javadoc describes switching shipping_code for physical warehouses.
 */
package com.calvatro.product.service.job.stock.reality;

import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * @description 实体仓自动切换shipping_code
 */
@Component
@JobHandler("automaticallySwitchShippingCodeJob")
public class AutomaticallySwitchShippingCodeJob extends XxlJobHandler<String> {

	@Resource
	private ImVirtualChannelStockManage imVirtualChannelStockManage;

	private static final Integer GROUP_SIZE = 500;

	@Override
	protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
	}

	@Override
	protected String parseParam(String param) {
		// The scheduler's parameter text is returned unchanged, with no parsing or validation.
		return param;
	}
}
