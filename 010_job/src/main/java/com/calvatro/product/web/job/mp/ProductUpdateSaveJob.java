/*
 * XXL-Job handler registered as productUpdateSaveJob that logs its handler name and then calls
 * ProductEsTempService.productUpdateSave once per run. The company id, parameter and mod values
 * are not used, and any exception from the service propagates to the job framework.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.manage.mp.ProductEsTempService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 商品变更保存到临时表
 */
@JobHandler("productUpdateSaveJob")
@Service
public class ProductUpdateSaveJob extends XxlJobHandler<String> {
    private final Logger logger = LoggerFactory.getLogger(ProductUpdateSaveJob.class);

    @Resource
    private ProductEsTempService productEsTempService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId,String param, int modTotal, int modIndex) throws Exception {
        logger.info("productUpdateSaveJob");
        productEsTempService.productUpdateSave();
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "商品信息改变通知示例商户esJOB";
    }
}
