/*
 * Job handler that reads a pushTime value from its JSON parameter and passes it to
 * MpPushWMSManage.mpPushWmsWithTx. The Long type argument of XxlJobHandler matches the pushTime
 * type that both overridden methods use.
 */
package com.calvatro.product.service.job.mp.merchant;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.manage.mp.MpPushWMSManage;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 推送WMS
 */
@JobHandler(value="mpPushWMSJob")
@Service
public class MpPushWMSJob extends XxlJobHandler<Long> {

	@Autowired
	private MpPushWMSManage mpPushWmsManage;
	
	/**
	 * 执行任务
	 * @throws Exception 
	 */
	@Override
	protected void doExecuteOnCompanyId(Long companyId,Long pushTime, int modTotal, int modIndex) throws Exception {
		// Only pushTime is handed to the manager.
		mpPushWmsManage.mpPushWmsWithTx(pushTime);
	}
	
	/**
	 * 解析入参，取出pushTime
	 * @param param JSON格式的任务参数
	 * @return pushTime
	 */
	@Override
	protected Long parseParam(String param) {
		// A parameter such as {"pushTime":123} yields 123L. If the key is absent, getLong returns
		// null.
		JSONObject json = JSONObject.parseObject(param);
		return json.getLong("pushTime");
	}

}
