/*
 * Runs the gross profit monitor as a scheduled job. The raw job parameter is passed through
 * unchanged and turned into a set of channel codes, for which the rule manager saves monitor logs.
 */
package com.calvatro.product.web.job.mp;

import cn.hutool.core.util.StrUtil;

import com.calvatro.product.business.manage.price.ProductGrossProfitMonitorRuleManage;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.HashSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler("productGrossProfitMonitorJob")
@Service
public class ProductGrossProfitMonitorJob extends XxlJobHandler<String> {

    @Autowired
    private ProductGrossProfitMonitorRuleManage grossProfitMonitorRuleManage;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String channelCodeList, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log(getTaskName("毛利监控Job开始"));
        // Comma splitting into a set removes duplicates, so "A,B,A" reaches
        // saveGrossProfitMonitorLog as {A, B}.
        grossProfitMonitorRuleManage.saveGrossProfitMonitorLog(new HashSet<>(StrUtil.split(channelCodeList, ',')));
        XxlJobLogger.log(getTaskName("毛利监控Job结束"));
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

}
