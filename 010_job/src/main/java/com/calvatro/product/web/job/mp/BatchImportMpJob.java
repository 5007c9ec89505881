/*
 * XXL-Job handler registered as batchImportMpJob that runs the batch product import with the code
 * of merchant data type 2. The job parameter passes through parseParam unchanged, but the import
 * call does not receive it. The task name labels the run as the merchant product import.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.mp.MpBatchCreateProductManage;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler("batchImportMpJob")
@Service
public class BatchImportMpJob extends XxlJobHandler<String> {
    @Autowired
    private MpBatchCreateProductManage mpBatchCreateProductManage;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        mpBatchCreateProductManage.batchImportMp(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "批量导入商家商品JOB";
    }
}
