/*
 * Runs the gross profit rate alert as a scheduled job. The raw job parameter is passed through
 * unchanged and split into a set of channel codes for the alert manager.
 */
package com.calvatro.product.web.job.mp;

import cn.hutool.core.util.StrUtil;

import com.calvatro.product.business.manage.price.ProductGrossProfitRateAlertManage;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.HashSet;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler("productGrossProfitMonitorAlertJob")
@Service
public class ProductGrossProfitMonitorAlertJob extends XxlJobHandler<String> {

    @Autowired
    private ProductGrossProfitRateAlertManage productGrossProfitRateAlertManage;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String channelCodeList, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log(getTaskName("毛利监控Job开始"));
        // The parameter is split on commas and collected into a set, so repeated codes collapse:
        // "A,B,A" becomes {A, B}.
        productGrossProfitRateAlertManage.sendGrossProfitRateAlert(new HashSet<>(StrUtil.split(channelCodeList, ',')));
        XxlJobLogger.log(getTaskName("毛利监控Job结束"));
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

}
