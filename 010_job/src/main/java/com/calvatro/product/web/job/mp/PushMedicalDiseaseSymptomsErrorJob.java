/*
 * Scheduled job registered as pushMedicalDiseaseSymptomsErrorJob. It hands all of its work to
 * MedicalDiseaseSymptomsService.pushMedicalDiseaseSymptomsErrorJob and writes start and end lines
 * to both the XXL-JOB log and the class logger around that call.
 */
package com.calvatro.product.web.job.mp;

import com.calvatro.product.business.openapi.MedicalDiseaseSymptomsService;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
@JobHandler("pushMedicalDiseaseSymptomsErrorJob")
public class PushMedicalDiseaseSymptomsErrorJob extends XxlJobHandler<String> {

    private final Logger logger = LoggerFactory.getLogger(PushMedicalDiseaseSymptomsErrorJob.class);

    @Resource
    private MedicalDiseaseSymptomsService medicalDiseaseSymptomsService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String s, int modTotal, int modIndex) {
        XxlJobLogger.log(getTaskName(null) + "开始");

        logger.info("推送给主数据疾病症状未更新成功的错误信息开始。。。。");

        //推送给主数据疾病症状未更新成功的错误信息
        medicalDiseaseSymptomsService.pushMedicalDiseaseSymptomsErrorJob();

        logger.info("推送给主数据疾病症状未更新成功的错误信息结束。。。。");

        XxlJobLogger.log(getTaskName(null) + "结束");
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String s) {
        return "用于推送给主数据疾病症状未更新成功的错误信息";
    }
}
