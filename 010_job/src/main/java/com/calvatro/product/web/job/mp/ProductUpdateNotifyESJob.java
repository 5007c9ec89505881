/*
 * XXL-Job handler registered as productUpdateNotifyESJob that logs its start and then calls
 * ProductEsTempService.productUpdateNotifyES once per run. The company id, parameter and mod
 * values are not used here.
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
 * 商品信息通知
 */
@JobHandler("productUpdateNotifyESJob")
@Service
public class ProductUpdateNotifyESJob extends XxlJobHandler<String> {
    private final Logger logger = LoggerFactory.getLogger(ProductUpdateNotifyESJob.class);

    @Resource
    private ProductEsTempService productEsTempService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        logger.info("执行productUpdateNotifyESJob");
        // Any exception from the service propagates out of this handler to the job framework.
        productEsTempService.productUpdateNotifyES();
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
