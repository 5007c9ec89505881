/*
 * Runs operator-product dispatch through MpDispatchService.dispatchProduct(0) under its own lock
 * key. Because the key differs from the merchant dispatch job's key, the two jobs can run at the
 * same time, but a second trigger of this job is skipped.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.mp.MpDispatchService;
import com.calvatro.project.component.lock.IProjectLock;
import com.calvatro.project.component.lock.ProjectUtilLock;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler("platformLowerHairProductJob")
@Service
public class MpPlatformDispatchJob extends XxlJobHandler<String> {

	@Autowired
	private MpDispatchService mpDispatchService;

	private IProjectLock projectLock = new ProjectUtilLock();

	@Override
	protected void doExecuteOnCompanyId(Long companyId, String s, int modTotal, int modIndex) {
		String lockKey = "_DISPATCH_MP_PLATFORM_";
		// When tryLock fails, nothing is dispatched and the run finishes without an error.
		if (projectLock.tryLock(lockKey)) {
			try {
				XxlJobLogger.log("开始 分发运营商品");
				logger.info("开始 分发运营商品");
				mpDispatchService.dispatchProduct(0);
			} catch (Exception e) {
				logger.error("下发运营商品出现异常", e);
				XxlJobLogger.log("下发运营商品出现异常");
				XxlJobLogger.log(e);
				// Wrapping and rethrowing marks the run as failed. Because of this, the closing
				// logs after the if block are not reached on failure.
				throw new RuntimeException("下发运营商品出现异常", e);
			} finally {
				projectLock.unlock(lockKey);
			}
		} else {
			logger.info("当前运营商品正在分发中...， 跳过此次调度");
			XxlJobLogger.log("当前运营商品正在分发中...， 跳过此次调度");
		}
		// The closing logs are written after a completed dispatch and also after a skipped one.
		XxlJobLogger.log("结束 分发运营商品");
		logger.info("结束 分发运营商品");
	}

	@Override
	protected String parseParam(String s) {
		return s;
	}

	@Override
	protected String getTaskName(String param) {
		return "运营商品下发商家商品JOB";
	}
}
