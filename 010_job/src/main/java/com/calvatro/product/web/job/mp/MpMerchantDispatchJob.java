/*
 * Runs merchant-product dispatch through MpDispatchService.dispatchProduct(1) while holding a
 * named lock. A trigger that arrives while a dispatch is running logs and skips instead of running
 * twice.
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

@JobHandler("merchantLowerHairProductJob")
@Service
public class MpMerchantDispatchJob extends XxlJobHandler<String> {

	@Autowired
	private MpDispatchService mpDispatchService;

	private IProjectLock projectLock = new ProjectUtilLock();

	@Override
	protected void doExecuteOnCompanyId(Long companyId, String s, int modTotal, int modIndex) {
		String lockKey = "_DISPATCH_MP_MERCHANT_";
		// tryLock returns false while the lock is held. The else branch then only logs, and the
		// scheduled run ends normally.
		if (projectLock.tryLock(lockKey)) {
			try {
				XxlJobLogger.log("开始 分发商家商品");
				logger.info("开始 分发商家商品");
				mpDispatchService.dispatchProduct(1);
			} catch (Exception e) {
				logger.info("下发商家商品出现异常",e);
				XxlJobLogger.log("下发商家商品出现异常");
				XxlJobLogger.log(e);
				// The failure is rethrown wrapped so the scheduler records the run as failed. The
				// finally block releases the lock on success, on failure and on rethrow alike.
				throw new RuntimeException("下发商家商品出现异常", e);
			} finally {
				projectLock.unlock(lockKey);
			}
		} else {
			logger.info("当前商家商品正在分发中...， 跳过此次调度");
			XxlJobLogger.log("当前商家商品正在分发中...， 跳过此次调度");
		}
	}

	@Override
	protected String parseParam(String s) {
		return s;
	}

	@Override
	protected String getTaskName(String param) {
		return "商家商品下发店铺商品JOB";
	}

}
