/*
 * XXL-Job handler that triggers automatic shelving of shop products through MpDispatchManage.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler("mpMerchantAutoShelfJob")
@Service
public class MpMerchantAutoShelfJob extends XxlJobHandler<String> {

    @Autowired
    private MpDispatchManage mpDispatchManage;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        // modTotal and modIndex are forwarded unchanged, so executeAutoShelfWithTx decides how the
        // work is split between them. companyId and param are not used.
        mpDispatchManage.executeAutoShelfWithTx(modTotal,modIndex);
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "店铺商品自动上架JOB";
    }
}
